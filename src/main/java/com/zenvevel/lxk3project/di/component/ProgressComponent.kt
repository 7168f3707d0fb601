/*
 * Dagger component scoped to an activity that injects ProgressActivity, using ProgressModule's
 * view, model and adapter bindings plus the shared AppComponent.
 */
package com.zenvevel.lxk3project.di.component

import com.zenvevel.lxk3project.di.module.ProgressModule
import com.zenvevel.lxk3project.mvp.ui.activity.ProgressActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [ProgressModule::class],dependencies = [AppComponent::class])
interface ProgressComponent {
    fun inject(activity: ProgressActivity)
}
