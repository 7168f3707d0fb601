/*
 * A Dagger module that provides the view given to its constructor as ChartContract.View and
 * exposes the Dagger-built ChartModel as ChartContract.Model, with one instance per component.
 */
package com.zenvevel.measure.di.module

import com.zenvevel.measure.mvp.contract.ChartContract
import com.zenvevel.measure.mvp.model.ChartModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class ChartModule(private val view: ChartContract.View) {

    @FragmentScope
    @Provides
    fun provideChartView(): ChartContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideChartModel(model: ChartModel): ChartContract.Model {
        return model
    }
}
