/*
 * Dagger component for MaterialFestivalActivity that combines MaterialFestivalModule with
 * AppComponent's exposed bindings, and keeps scoped bindings once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.MaterialFestivalModule
import com.zenvevel.material.mvp.ui.activity.MaterialFestivalActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MaterialFestivalModule::class])
interface MaterialFestivalComponent {
    fun inject(activity: MaterialFestivalActivity)
}
