/*
 * Supplies a fragment-scoped attendance graph: the view given at construction, AttendanceModel as
 * the contract's Model, and one detail-row adapter.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.mvp.model.AttendanceModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttendanceDetail
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class AttendanceModule(private val view: AttendanceContract.View) {

    @FragmentScope
    @Provides
    fun provideAttendanceView() = view

    @FragmentScope
    @Provides
    fun provideAttendanceModel(model: AttendanceModel): AttendanceContract.Model = model

    /**
     * Because it is scoped, every injection from one component gets this same adapter instance.
     */
    @FragmentScope
    @Provides
    fun provideAdapterAttendanceDetail() = AdapterAttendanceDetail()
}
