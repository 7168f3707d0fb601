/*
 * Dagger graph of the process-detail screen: ProcessDetailModule binds the view and model, and
 * AppComponent supplies the rest.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.ProcessDetailModule
import com.zenvevel.quality.mvp.ui.activity.ProcessDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ProcessDetailModule::class])
interface ProcessDetailComponent {
    fun inject(activity: ProcessDetailActivity)
}
