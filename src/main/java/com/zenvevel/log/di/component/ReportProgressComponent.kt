/*
 * Dagger component for the progress report activity, joining ReportProgressModule with
 * AppComponent's bindings under activity scope.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.di.module.ReportProgressModule
import com.zenvevel.log.mvp.ui.activity.ReportProgressActivity
import dagger.Component

@ActivityScope
@Component(modules = [ReportProgressModule::class], dependencies = [AppComponent::class])
interface ReportProgressComponent {
    fun inject(activity: ReportProgressActivity)
}
