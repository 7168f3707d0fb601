/*
 * Dagger component joining LogDayCalendarModule with AppComponent's exposed bindings.
 * Activity-scoped providers yield one instance per component.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.di.module.LogDayCalendarModule
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import dagger.Component

@ActivityScope
@Component(modules = [LogDayCalendarModule::class], dependencies = [AppComponent::class])
interface LogDayCalendarComponent {
    fun inject(activity: LogDayCalendarActivity)
}
