/*
 * Binds the report-scene contract's view and model for Dagger, each shared within one activity
 * scope.
 */
package com.zenvevel.log.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.mvp.contract.ReportSceneContract
import com.zenvevel.log.mvp.model.ReportSceneModel
import dagger.Module
import dagger.Provides

@Module
class ReportSceneModule(private val view: ReportSceneContract.View) {

    /**
     * Returns the constructor's view, so the module needs the live screen when it is built.
     */
    @ActivityScope
    @Provides
    fun provideReportSceneView(): ReportSceneContract.View = view

    @ActivityScope
    @Provides
    fun provideReportSceneModel(model: ReportSceneModel): ReportSceneContract.Model = model
}
