/*
 * Dagger component for MaterialChartActivity that combines MaterialChartModule with AppComponent's
 * exposed bindings, and keeps scoped bindings once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.MaterialChartModule
import com.zenvevel.material.mvp.ui.activity.MaterialChartActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MaterialChartModule::class])
interface MaterialChartComponent {
    fun inject(activity: MaterialChartActivity)
}
