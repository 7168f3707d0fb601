/*
 * Dagger graph of the rectification-detail screen: RectificationDetailModule binds the view, the
 * model and both adapters, and AppComponent supplies the rest.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.RectificationDetailModule
import com.zenvevel.quality.mvp.ui.activity.RectificationDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [RectificationDetailModule::class])
interface RectificationDetailComponent {
    /**
     * Must run before the activity reads any of its injected fields.
     */
    fun inject(activity: RectificationDetailActivity)
}
