/*
 * Provides the bindings for TechnologyArchiveDetailActivity: the view given at construction,
 * TechnologyArchiveDetailModel bound as the contract's Model, and an AdapterFileList. All three
 * are @ActivityScope, so within one component every injection point receives the same instance.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.common.view.mvp.ui.adapter.AdapterFileList
import com.zenvevel.quality.mvp.contract.TechnologyArchiveDetailContract
import com.zenvevel.quality.mvp.model.TechnologyArchiveDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建TechnologyArchiveDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class TechnologyArchiveDetailModule(private val view: TechnologyArchiveDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideTechnologyArchiveDetailView(): TechnologyArchiveDetailContract.View {
        return view
    }


    @ActivityScope
    @Provides
    fun provideTechnologyArchiveDetailModel(model: TechnologyArchiveDetailModel):
            TechnologyArchiveDetailContract.Model {
        return model
    }

    /**
     * Created only once per component, so two injection points that request AdapterFileList share
     * one adapter and its data.
     */
    @ActivityScope
    @Provides
    fun provideAdapterFileList(): AdapterFileList {
        return AdapterFileList()
    }
}
