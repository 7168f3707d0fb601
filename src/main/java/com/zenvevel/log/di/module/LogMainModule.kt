/*
 * Supplies the log main contract's view and model to Dagger, one of each per activity scope.
 */
package com.zenvevel.log.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.mvp.contract.LogMainContract
import com.zenvevel.log.mvp.model.LogMainModel
import dagger.Module
import dagger.Provides

@Module
class LogMainModule(private val view: LogMainContract.View) {

    @ActivityScope
    @Provides
    fun provideLogMainView(): LogMainContract.View = view

    /**
     * Dagger builds LogMainModel and returns it as the contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideLogMainModel(model: LogMainModel): LogMainContract.Model = model
}
