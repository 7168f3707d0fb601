/*
 * Provides the plan report activity's bindings: the view given at construction, ReportPlanModel
 * behind the Model interface, and one AdapterReportPlan and one AdapterReportWeekPlan. Each is
 * created once per activity-scoped component.
 */
package com.zenvevel.log.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.mvp.contract.ReportPlanContract
import com.zenvevel.log.mvp.model.ReportPlanModel
import com.zenvevel.log.mvp.ui.adapter.AdapterReportPlan
import com.zenvevel.log.mvp.ui.adapter.AdapterReportWeekPlan
import dagger.Module
import dagger.Provides

/**
 * The view comes in through the constructor, since Dagger cannot build it itself.
 */
@Module
class ReportPlanModule(private val view: ReportPlanContract.View) {

    @ActivityScope
    @Provides
    fun provideReportPlanView(): ReportPlanContract.View = view

    @ActivityScope
    @Provides
    fun provideReportPlanModel(model: ReportPlanModel): ReportPlanContract.Model = model

    @ActivityScope
    @Provides
    fun provideAdapterReportPlan() = AdapterReportPlan()

    @ActivityScope
    @Provides
    fun provideAdapterReportWeekPlan() = AdapterReportWeekPlan()
}
