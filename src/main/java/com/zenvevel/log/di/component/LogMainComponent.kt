/*
 * Dagger component joining LogMainModule with AppComponent's exposed bindings under activity
 * scope.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.di.module.LogMainModule
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import dagger.Component

@ActivityScope
@Component(modules = [LogMainModule::class], dependencies = [AppComponent::class])
interface LogMainComponent {
    fun inject(activity: LogMainActivity)
}
