/*
 * Dagger component for DesignComparisonDetailActivity that combines DesignComparisonDetailModule
 * with AppComponent's exposed bindings, and keeps scoped bindings once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.DesignComparisonDetailModule
import com.zenvevel.material.mvp.ui.activity.DesignComparisonDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DesignComparisonDetailModule::class])
interface DesignComparisonDetailComponent {
    fun inject(activity: DesignComparisonDetailActivity)
}
