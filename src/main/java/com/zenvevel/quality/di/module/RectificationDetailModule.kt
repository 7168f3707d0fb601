/*
 * Supplies the rectification-detail graph: the view passed in, RectificationDetailModel behind the
 * model interface, and two list adapters, AdapterRectificationDetail and AdapterVideo.
 * ActivityScope makes each of these a single instance per component.
 */
package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.zenvevel.quality.mvp.model.RectificationDetailModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterRectificationDetail

import dagger.Module
import dagger.Provides

@Module
//构建RectificationDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class RectificationDetailModule(private val view: RectificationDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideRectificationDetailView(): RectificationDetailContract.View = view

    @ActivityScope
    @Provides
    fun provideRectificationDetailModel(model: RectificationDetailModel): RectificationDetailContract.Model = model

    /**
     * Because it is scoped, every injection point in this component shares this one adapter and
     * its data.
     */
    @ActivityScope
    @Provides
    fun provideAdapterRectificationDetail(): AdapterRectificationDetail = AdapterRectificationDetail()

    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo = AdapterVideo()
}
