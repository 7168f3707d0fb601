/*
 * Dagger component for the monthly statistics activity, built from MonthlyStatisticsModule on top
 * of the app-wide AppComponent.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.MonthlyStatisticsModule
import com.zenvevel.safe.mvp.ui.activity.MonthlyStatisticsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * Scoped bindings live once per component instance.
 */
@ActivityScope
@Component(modules = [MonthlyStatisticsModule::class], dependencies = [AppComponent::class])
interface MonthlyStatisticsComponent {
    /**
     * Fills the activity's injected fields.
     */
    fun inject(activity: MonthlyStatisticsActivity)
}
