/*
 * Supplies the Dagger bindings for the technical-detail screen: the view passed into the
 * constructor, TechnicalDetailModel exposed as the contract's Model, and a video adapter and a
 * file-list adapter. Every provider is @ActivityScope, so one component built from this module
 * hands the same instances to each consumer.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.common.view.mvp.ui.adapter.AdapterFileList
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.TechnicalDetailContract
import com.zenvevel.quality.mvp.model.TechnicalDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建TechnicalDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class TechnicalDetailModule(private val view: TechnicalDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideTechnicalDetailView(): TechnicalDetailContract.View = view

    /**
     * Dagger has to build TechnicalDetailModel on its own; this method only rebinds that instance
     * to the contract interface.
     */
    @ActivityScope
    @Provides
    fun provideTechnicalDetailModel(model: TechnicalDetailModel): TechnicalDetailContract.Model = model

    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo = AdapterVideo()

    @ActivityScope
    @Provides
    fun provideAdapterFileList(): AdapterFileList = AdapterFileList()
}
