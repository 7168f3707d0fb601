/*
 * A Dagger module that provides the view given to its constructor as MeasureAddContract.View and
 * exposes the Dagger-built MeasureAddModel as MeasureAddContract.Model, with one cached instance
 * per component.
 */
package com.zenvevel.measure.di.module

import com.zenvevel.measure.mvp.contract.MeasureAddContract
import com.zenvevel.measure.mvp.model.MeasureAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MeasureAddModule(private val view: MeasureAddContract.View) {

    @ActivityScope
    @Provides
    fun provideMeasureAddView(): MeasureAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMeasureAddModel(model: MeasureAddModel): MeasureAddContract.Model {
        return model
    }
}
