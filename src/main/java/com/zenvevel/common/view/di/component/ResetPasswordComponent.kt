/*
 * Dagger component that injects ResetPasswordActivity in activity scope, drawing the view and
 * model from ResetPasswordModule and other dependencies from AppComponent's exposed bindings.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.ResetPasswordModule
import com.zenvevel.common.view.mvp.ui.activity.ResetPasswordActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [ResetPasswordModule::class], dependencies = [AppComponent::class])
interface ResetPasswordComponent {
    fun inject(activity: ResetPasswordActivity)
}
