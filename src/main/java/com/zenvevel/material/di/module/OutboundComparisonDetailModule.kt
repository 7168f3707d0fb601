/*
 * Dagger module that puts the view passed to its constructor into the graph and binds the
 * contract's Model type to OutboundComparisonDetailModel.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.OutboundComparisonDetailContract
import com.zenvevel.material.mvp.model.OutboundComparisonDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class OutboundComparisonDetailModule(private val view: OutboundComparisonDetailContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @ActivityScope
    fun provideOutboundComparisonDetailView(): OutboundComparisonDetailContract.View = view


    /**
     * Dagger must be able to build OutboundComparisonDetailModel itself, and this method only
     * exposes it as the contract type.
     */
    @Provides
    @ActivityScope
    fun provideOutboundComparisonDetailModel(model: OutboundComparisonDetailModel): OutboundComparisonDetailContract.Model = model

}
