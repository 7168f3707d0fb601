/*
 * An activity-scoped Dagger component that combines MeasureAddModule bindings with the shared
 * AppComponent dependencies and injects them into a MeasureAddActivity instance.
 */
package com.zenvevel.measure.di.component

import com.zenvevel.measure.di.module.MeasureAddModule
import com.zenvevel.measure.mvp.ui.activity.MeasureAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MeasureAddModule::class], dependencies = [AppComponent::class])
interface MeasureAddComponent {
    fun inject(activity: MeasureAddActivity)
}
