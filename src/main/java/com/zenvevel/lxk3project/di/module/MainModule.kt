/*
 * Dagger module that holds the MainContract.View passed to its constructor. It exposes that view
 * and the Dagger-built MainModel as MainContract.Model within one activity scope.
 */
package com.zenvevel.lxk3project.di.module

import com.zenvevel.lxk3project.mvp.contract.MainContract
import com.zenvevel.lxk3project.mvp.model.MainModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: MainContract.View) {
    @ActivityScope
    @Provides
    fun provideMainView(): MainContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMainModel(model: MainModel): MainContract.Model {
        return model
    }

}
