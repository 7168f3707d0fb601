/*
 * Dagger component for the scene report activity, joining ReportSceneModule with AppComponent's
 * bindings under activity scope.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.di.module.ReportSceneModule
import com.zenvevel.log.mvp.ui.activity.ReportSceneActivity
import dagger.Component

@ActivityScope
@Component(modules = [ReportSceneModule::class], dependencies = [AppComponent::class])
interface ReportSceneComponent {
    fun inject(activity: ReportSceneActivity)
}
