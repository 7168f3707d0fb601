/*
 * Supplies the wage fragment's graph: the given view, WageModel behind the contract's Model, and a
 * wage list adapter.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.WageContract
import com.zenvevel.attendance.mvp.model.WageModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterWage
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class WageModule(private val view: WageContract.View)  {

    @FragmentScope
    @Provides
    fun provideWageView() = view

    @FragmentScope
    @Provides
    fun provideWageModel(model: WageModel): WageContract.Model = model

    /**
     * FragmentScope makes this adapter a single instance per WageComponent.
     */
    @FragmentScope
    @Provides
    fun provideAdapterWage() = AdapterWage()
}
