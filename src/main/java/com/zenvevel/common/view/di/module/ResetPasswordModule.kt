/*
 * Dagger module for the password-reset screen: returns the view given at construction and binds
 * the ResetPasswordModel that Dagger passes in to ResetPasswordContract.Model, both held once per
 * activity scope.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.zenvevel.common.view.mvp.model.ResetPasswordModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ResetPasswordModule(private val view: ResetPasswordContract.View) {
    @ActivityScope
    @Provides
    fun provideResetPasswordView(): ResetPasswordContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideResetPasswordModel(model: ResetPasswordModel): ResetPasswordContract.Model {
        return model
    }
}
