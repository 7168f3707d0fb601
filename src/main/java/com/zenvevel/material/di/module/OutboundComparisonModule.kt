/*
 * Dagger module that supplies the fragment's view, binds the contract's Model type to
 * OutboundComparisonModel, and creates the list adapter, each scoped to the fragment component.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.OutboundComparisonContract
import com.zenvevel.material.mvp.model.OutboundComparisonModel
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialOutbound
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class OutboundComparisonModule(private val view: OutboundComparisonContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @FragmentScope
    fun provideOutboundComparisonView(): OutboundComparisonContract.View = view

    /**
     * OutboundComparisonModel must be injectable by Dagger, and this method narrows it to the
     * contract type.
     */
    @Provides
    @FragmentScope
    fun provideOutboundComparisonModel(model: OutboundComparisonModel): OutboundComparisonContract.Model = model


    /**
     * Because of the scope, every injection point in this component shares this one adapter.
     */
    @Provides
    @FragmentScope
    fun provideAdapterMaterialOutbound(): AdapterMaterialOutbound = AdapterMaterialOutbound()
}
