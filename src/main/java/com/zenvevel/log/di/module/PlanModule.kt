/*
 * Provides the plan fragment's bindings: the view given at construction, PlanModel behind the
 * contract's Model type, and new AdapterPlan and AdapterWeekPlan instances. Fragment scope makes
 * each of these one per component.
 */
package com.zenvevel.log.di.module

import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.mvp.contract.PlanContract
import com.zenvevel.log.mvp.model.PlanModel
import com.zenvevel.log.mvp.ui.adapter.AdapterPlan
import com.zenvevel.log.mvp.ui.adapter.AdapterWeekPlan
import dagger.Module
import dagger.Provides

/**
 * The view comes in through the constructor, since Dagger cannot build it itself.
 */
@Module
class PlanModule(private val view: PlanContract.View) {

    @FragmentScope
    @Provides
    fun providePlanView(): PlanContract.View = view

    @FragmentScope
    @Provides
    fun providePlanModel(model: PlanModel): PlanContract.Model = model

    @FragmentScope
    @Provides
    fun provideAdapterPlan() = AdapterPlan()

    @FragmentScope
    @Provides
    fun provideAdapterWeekPlan() = AdapterWeekPlan()
}
