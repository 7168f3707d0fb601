/*
 * Dagger module that supplies the fragment's view, binds the contract's Model type to
 * DesignComparisonModel, and creates the list adapter, each scoped to the fragment component.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.DesignComparisonContract
import com.zenvevel.material.mvp.model.DesignComparisonModel
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialDesign
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class DesignComparisonModule(private val view: DesignComparisonContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @FragmentScope
    fun provideDesignComparisonView(): DesignComparisonContract.View = view

    /**
     * DesignComparisonModel must be injectable by Dagger, and this method narrows it to the
     * contract type.
     */
    @Provides
    @FragmentScope
    fun provideDesignComparisonModel(model: DesignComparisonModel): DesignComparisonContract.Model = model

    /**
     * Because of the scope, every injection point in this component shares this one adapter.
     */
    @Provides
    @FragmentScope
    fun provideAdapterMaterialDesign():AdapterMaterialDesign=AdapterMaterialDesign()

}
