/*
 * Provides the gas detail contract: the view is the object the module was built with, and the
 * model interface resolves to a Dagger-built GasDetailModel. Activity scope caches each one per
 * component.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.GasDetailContract
import com.zenvevel.safe.mvp.model.GasDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Each activity builds its own module, passing itself as the view.
 */
@Module
class GasDetailModule(private val view: GasDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideGasDetailView(): GasDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideGasDetailModel(model: GasDetailModel): GasDetailContract.Model {
        return model
    }
}
