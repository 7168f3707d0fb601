/*
 * Dagger component for TechnologyArchiveDetailActivity that combines AppComponent's bindings with
 * TechnologyArchiveDetailModule. Its @ActivityScope must match that module's scoped providers for
 * Dagger to compile it.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.TechnologyArchiveDetailModule
import com.zenvevel.quality.mvp.ui.activity.TechnologyArchiveDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [TechnologyArchiveDetailModule::class])
interface TechnologyArchiveDetailComponent {
    fun inject(activity: TechnologyArchiveDetailActivity)
}
