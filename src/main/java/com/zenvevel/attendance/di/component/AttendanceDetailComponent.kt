/*
 * Dagger component that builds the attendance detail screen's graph, taking app-wide objects from
 * AppComponent and screen objects from AttendanceDetailModule.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.AttendanceDetailModule
import com.zenvevel.attendance.mvp.ui.activity.AttendanceDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [AttendanceDetailModule::class], dependencies = [AppComponent::class])
interface AttendanceDetailComponent {
    /**
     * Fills the activity's injected fields, so call it before they are read.
     */
    fun inject(activity: AttendanceDetailActivity)
}
