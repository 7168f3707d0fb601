/*
 * A Dagger module that provides the view given to its constructor as MeasureContract.View and
 * exposes the Dagger-built MeasureModel as MeasureContract.Model, both fragment scoped.
 */
package com.zenvevel.measure.di.module

import com.zenvevel.measure.mvp.contract.MeasureContract
import com.zenvevel.measure.mvp.model.MeasureModel
import com.zenvevel.measure.mvp.ui.adapter.AdapterTable
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class MeasureModule(private val view: MeasureContract.View) {

    @FragmentScope
    @Provides
    fun provideMeasureView(): MeasureContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideMeasureModel(model: MeasureModel): MeasureContract.Model {
        return model
    }

    /**
     * Because this is fragment scoped, every injection within one component receives the same
     * AdapterTable rather than a new one.
     */
    @FragmentScope
    @Provides
    fun provideAdapterTable(): AdapterTable {
        return AdapterTable()
    }
}
