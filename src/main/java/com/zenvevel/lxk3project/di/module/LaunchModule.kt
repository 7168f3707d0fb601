/*
 * Dagger module built around a LaunchContract.View instance. It binds that view and the injected
 * LaunchModel as the screen's contract types, once per activity-scoped component.
 */
package com.zenvevel.lxk3project.di.module

import com.zenvevel.lxk3project.mvp.contract.LaunchContract
import com.zenvevel.lxk3project.mvp.model.LaunchModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LaunchModule(private val view: LaunchContract.View) {
    @ActivityScope
    @Provides
    fun provideLaunchView(): LaunchContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideLaunchModel(model: LaunchModel): LaunchContract.Model {
        return model
    }

}
