/*
 * Supplies the home screen graph per activity: the given view, HomeModel as the contract's Model,
 * and the attendance list adapter.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.mvp.model.HomeModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttendance
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {
    @ActivityScope
    @Provides
    fun provideHomeView() = view

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model = model

    /**
     * One AdapterAttendance per component, shared by every class injected from it.
     */
    @ActivityScope
    @Provides
    fun provideAdapterAttendance() = AdapterAttendance()
}
