package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.di.module.WeekPlanModule
import com.zenvevel.log.mvp.ui.fragment.WeekPlanFragment
import dagger.Component

@FragmentScope
@Component(modules = [WeekPlanModule::class], dependencies = [AppComponent::class])
interface WeekPlanComponent {
    fun inject(fragment: WeekPlanFragment)
}
