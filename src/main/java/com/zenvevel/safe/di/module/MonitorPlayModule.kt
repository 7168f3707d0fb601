/*
 * Dagger module for the monitor play screen. It hands out the view given to its constructor and
 * exposes the injected MonitorPlayModel under the contract's model type, each once per activity
 * scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.mvp.model.MonitorPlayModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Each activity builds its own module, passing itself as the view.
 */
@Module
class MonitorPlayModule(private val view: MonitorPlayContract.View) {

    @ActivityScope
    @Provides
    fun provideMonitorPlayView(): MonitorPlayContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMonitorPlayModel(model: MonitorPlayModel): MonitorPlayContract.Model {
        return model
    }
}
