/*
 * Supplies the attendance detail graph: the view passed in at construction, and
 * AttendanceDetailModel bound as the contract's Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.AttendanceDetailContract
import com.zenvevel.attendance.mvp.model.AttendanceDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AttendanceDetailModule(private val view: AttendanceDetailContract.View)  {

    @ActivityScope
    @Provides
    fun provideAttendanceDetailView() = view

    /**
     * ActivityScope keeps one model per component instance.
     */
    @ActivityScope
    @Provides
    fun provideAttendanceDetailModel(model: AttendanceDetailModel): AttendanceDetailContract.Model = model

}
