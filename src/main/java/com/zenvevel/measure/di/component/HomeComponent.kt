/*
 * An activity-scoped Dagger component that combines HomeModule bindings with the shared
 * AppComponent dependencies and injects them into a HomeActivity.
 */
package com.zenvevel.measure.di.component

import com.zenvevel.measure.di.module.HomeModule
import com.zenvevel.measure.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {
    fun inject(activity: HomeActivity)
}
