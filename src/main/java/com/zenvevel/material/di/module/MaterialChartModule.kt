/*
 * Dagger module that puts the view passed to its constructor into the graph and binds the
 * contract's Model type to MaterialChartModel.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.MaterialChartContract
import com.zenvevel.material.mvp.model.MaterialChartModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MaterialChartModule(private val view: MaterialChartContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @ActivityScope
    fun provideMaterialChartView(): MaterialChartContract.View = view


    /**
     * Dagger must be able to build MaterialChartModel itself, and this method only exposes it as
     * the contract type.
     */
    @Provides
    @ActivityScope
    fun provideMaterialChartModel(model: MaterialChartModel): MaterialChartContract.Model = model

}
