/*
 * Dagger component for the plan report activity, joining ReportPlanModule with AppComponent's
 * bindings under activity scope.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.di.module.ReportPlanModule
import com.zenvevel.log.mvp.ui.activity.ReportPlanActivity
import dagger.Component

@ActivityScope
@Component(modules = [ReportPlanModule::class], dependencies = [AppComponent::class])
interface ReportPlanComponent {
    fun inject(activity: ReportPlanActivity)
}
