/*
 * Provides the bindings for TechnologyArchiveFragment under FragmentScope, matching
 * TechnologyArchiveComponent: the constructor's view, TechnologyArchiveModel exposed as the
 * contract's Model, and one AdapterTechnologyArchive.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.TechnologyArchiveContract
import com.zenvevel.quality.mvp.model.TechnologyArchiveModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnologyArchive
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
//构建TechnologyArchiveModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class TechnologyArchiveModule(private val view: TechnologyArchiveContract.View) {
    @FragmentScope
    @Provides
    fun provideTechnologyArchiveView(): TechnologyArchiveContract.View {
        return view
    }


    @FragmentScope
    @Provides
    fun provideTechnologyArchiveModel(model: TechnologyArchiveModel): TechnologyArchiveContract.Model {
        return model
    }

    /**
     * Scoped, so every injection point in one component gets this same adapter instead of a fresh
     * one.
     */
    @FragmentScope
    @Provides
    fun provideAdapterTechnologyArchive(): AdapterTechnologyArchive {
        return AdapterTechnologyArchive()
    }
}
