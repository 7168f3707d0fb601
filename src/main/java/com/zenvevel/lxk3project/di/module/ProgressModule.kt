/*
 * Dagger module for the progress screen. It binds the ProgressContract.View given at construction
 * and the injected ProgressModel as the contract's Model, and creates an AdapterProgress.
 */
package com.zenvevel.lxk3project.di.module

import com.zenvevel.lxk3project.mvp.contract.ProgressContract
import com.zenvevel.lxk3project.mvp.model.ProgressModel
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterProgress
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ProgressModule(private val view: ProgressContract.View) {
    @ActivityScope
    @Provides
    fun provideProgressView(): ProgressContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideProgressModel(model: ProgressModel): ProgressContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapterProgress(): AdapterProgress {
        // Because of @ActivityScope, every injection within one ProgressComponent gets this same
        // adapter instance.
        return AdapterProgress()
    }
}
