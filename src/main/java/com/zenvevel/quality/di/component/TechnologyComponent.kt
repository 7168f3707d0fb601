/*
 * Dagger component that fills TechnologyActivity's injected members from AppComponent's bindings
 * plus the view and model that TechnologyModule provides, under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.TechnologyModule
import com.zenvevel.quality.mvp.ui.activity.TechnologyActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [TechnologyModule::class])
interface TechnologyComponent {
    fun inject(activity: TechnologyActivity)
}
