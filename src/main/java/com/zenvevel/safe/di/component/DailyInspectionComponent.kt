/*
 * Dagger component that joins DailyInspectionModule to AppComponent under activity scope; inject
 * fills the @Inject fields of a DailyInspectionActivity.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.DailyInspectionModule
import com.zenvevel.safe.mvp.ui.activity.DailyInspectionActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [DailyInspectionModule::class], dependencies = [AppComponent::class])
interface DailyInspectionComponent {
    fun inject(activity: DailyInspectionActivity)
}
