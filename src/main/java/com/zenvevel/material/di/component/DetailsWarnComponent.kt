/*
 * Dagger component that injects DetailsWarnActivity, taking app-wide objects from AppComponent and
 * screen bindings from DetailsWarnModule.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.DetailsWarnModule
import com.zenvevel.material.mvp.ui.activity.DetailsWarnActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DetailsWarnModule::class])
interface DetailsWarnComponent {
    fun inject(activity: DetailsWarnActivity)
}
