/*
 * Dagger component scoped to an activity that combines MainModule with the shared AppComponent's
 * bindings and injects the result into MainActivity.
 */
package com.zenvevel.lxk3project.di.component

import com.zenvevel.lxk3project.di.module.MainModule
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MainModule::class],dependencies = [AppComponent::class])
interface MainComponent {
    fun inject(activity: MainActivity)
}
