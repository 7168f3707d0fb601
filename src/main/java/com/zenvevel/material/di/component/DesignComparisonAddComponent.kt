/*
 * Dagger component for DesignComparisonAddActivity that combines DesignComparisonAddModule with
 * the bindings AppComponent exposes, and keeps scoped bindings once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.DesignComparisonAddModule
import com.zenvevel.material.mvp.ui.activity.DesignComparisonAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DesignComparisonAddModule::class])
interface DesignComparisonAddComponent {
    fun inject(activity: DesignComparisonAddActivity)
}
