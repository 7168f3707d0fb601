/*
 * Dagger component for OutboundComparisonDetailActivity that combines
 * OutboundComparisonDetailModule with AppComponent's exposed bindings, and keeps scoped bindings
 * once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.OutboundComparisonDetailModule
import com.zenvevel.material.mvp.ui.activity.OutboundComparisonDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [OutboundComparisonDetailModule::class])
interface OutboundComparisonDetailComponent {
    fun inject(activity: OutboundComparisonDetailActivity)
}
