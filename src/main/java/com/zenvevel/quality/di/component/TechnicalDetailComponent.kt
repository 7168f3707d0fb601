/*
 * Dagger graph of the technical-detail screen: TechnicalDetailModule binds its view and model, and
 * AppComponent supplies the rest.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.TechnicalDetailModule
import com.zenvevel.quality.mvp.ui.activity.TechnicalDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [TechnicalDetailModule::class])
interface TechnicalDetailComponent {
    /**
     * Fills the activity's injected fields; it must run before they are read.
     */
    fun inject(activity: TechnicalDetailActivity)
}
