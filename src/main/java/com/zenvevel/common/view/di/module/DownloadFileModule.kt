/*
 * Dagger module for the download screen: it hands out the view it was built with and binds the
 * injected DownloadFileModel as the contract's Model, each kept once per activity scope.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.zenvevel.common.view.mvp.model.DownloadFileModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DownloadFileModule(private val view: DownloadFileContract.View) {
    @ActivityScope
    @Provides
    fun provideDownloadFileView(): DownloadFileContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideDownloadFileModel(model: DownloadFileModel): DownloadFileContract.Model {
        return model
    }
}
