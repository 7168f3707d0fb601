/*
 * Dagger component scoped to an activity that builds LaunchActivity's dependencies from
 * LaunchModule and the shared AppComponent, then injects them into it.
 */
package com.zenvevel.lxk3project.di.component

import com.zenvevel.lxk3project.di.module.LaunchModule
import com.zenvevel.lxk3project.mvp.ui.activity.LaunchActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LaunchModule::class],dependencies = [AppComponent::class])
interface LaunchComponent {
    fun inject(activity: LaunchActivity)
}
