package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.DailyInspectionAddModule
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DailyInspectionAddModule::class])
interface DailyInspectionAddComponent {
    fun inject(activity: DailyInspectionAddActivity)
}
