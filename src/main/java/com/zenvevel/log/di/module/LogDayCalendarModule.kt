/*
 * Gives Dagger the day-calendar contract's view and model, each kept once per activity scope.
 */
package com.zenvevel.log.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.zenvevel.log.mvp.model.LogDayCalendarModel
import dagger.Module
import dagger.Provides

@Module
class LogDayCalendarModule(private val view: LogDayCalendarContract.View) {

    /**
     * The view is the object the module was built with, not one Dagger creates.
     */
    @ActivityScope
    @Provides
    fun provideLogDayCalendarView(): LogDayCalendarContract.View = view

    @ActivityScope
    @Provides
    fun provideLogDayCalendarModel(model: LogDayCalendarModel): LogDayCalendarContract.Model = model
}
