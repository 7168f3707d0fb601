/*
 * Supplies the report progress screen's dependencies to Dagger: the view given at construction,
 * the model implementation bound to its contract interface, and two list adapters. Each provider
 * is activity-scoped, so a component reuses one instance of each.
 */
package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.ReportProgressContract
import com.zenvevel.log.mvp.model.ReportProgressModel
import com.zenvevel.log.mvp.ui.adapter.AdapterReportProgress
import com.zenvevel.log.mvp.ui.adapter.AdapterReportRockChange
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ReportProgressModule(private val view: ReportProgressContract.View) {


    @ActivityScope
    @Provides
    fun provideReportProgressView(): ReportProgressContract.View = view

    @ActivityScope
    @Provides
    fun provideReportProgressModel(model: ReportProgressModel): ReportProgressContract.Model = model

    @ActivityScope
    @Provides
    fun provideAdapterReportProgress() = AdapterReportProgress()

    @ActivityScope
    @Provides
    fun provideAdapterReportRockChange() = AdapterReportRockChange()

}
