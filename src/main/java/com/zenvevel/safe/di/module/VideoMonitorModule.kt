/*
 * Dagger module for the video monitor screen. It supplies the view taken from the constructor and
 * the injected model, and it also creates the screen's AdapterVideo, each once per activity scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.mvp.model.VideoMonitorModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides
import com.zenvevel.safe.mvp.ui.adapter.AdapterVideo

/**
 * Each activity builds its own module, passing itself as the view.
 */
@Module
class VideoMonitorModule(private val view: VideoMonitorContract.View) {

    @ActivityScope
    @Provides
    fun provideVideoMonitorView(): VideoMonitorContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideVideoMonitorModel(model: VideoMonitorModel): VideoMonitorContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        return AdapterVideo()
    }
}
