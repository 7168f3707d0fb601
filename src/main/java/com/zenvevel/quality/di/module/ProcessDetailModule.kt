/*
 * Gives Dagger the process-detail view and maps the model interface to ProcessDetailModel;
 * ActivityScope makes each one a single instance per component.
 */
package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.mvp.model.ProcessDetailModel

import dagger.Module
import dagger.Provides

@Module
//构建ProcessDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class ProcessDetailModule(private val view: ProcessDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideProcessDetailView(): ProcessDetailContract.View = view

    @ActivityScope
    @Provides
    fun provideProcessDetailModel(model: ProcessDetailModel): ProcessDetailContract.Model = model
}
