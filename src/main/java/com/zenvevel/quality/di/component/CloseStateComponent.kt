/*
 * Dagger graph of the close-state screen: CloseStateModule binds the view and model, and
 * AppComponent must supply everything else.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.CloseStateModule
import com.zenvevel.quality.mvp.ui.activity.CloseStateActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [CloseStateModule::class])
interface CloseStateComponent {
    fun inject(activity: CloseStateActivity)
}
