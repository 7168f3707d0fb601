package com.zenvevel.log.di.module

import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.mvp.contract.WeekPlanContract
import com.zenvevel.log.mvp.model.WeekPlanModel
import com.zenvevel.log.mvp.ui.adapter.AdapterWeekPlan
import dagger.Module
import dagger.Provides

/**
 * The view comes in through the constructor, since Dagger cannot build it itself.
 */
@Module
class WeekPlanModule(private val view: WeekPlanContract.View) {

    @FragmentScope
    @Provides
    fun provideWeekPlanView(): WeekPlanContract.View = view

    @FragmentScope
    @Provides
    fun provideWeekPlanModel(model: WeekPlanModel): WeekPlanContract.Model = model

    @FragmentScope
    @Provides
    fun provideAdapterWeekPlan() = AdapterWeekPlan()
}
