/*
 * Gives Dagger the close-state view, which Dagger cannot build itself, and maps the model
 * interface to CloseStateModel.
 */
package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.quality.mvp.contract.CloseStateContract
import com.zenvevel.quality.mvp.model.CloseStateModel

import dagger.Module
import dagger.Provides

/**
 * Because the module takes a constructor argument, Dagger cannot create it, so the component
 * builder must be given an instance.
 */
@Module
//构建CloseStateModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class CloseStateModule(private val view: CloseStateContract.View) {
    @ActivityScope
    @Provides
    fun provideCloseStateView(): CloseStateContract.View = view

    @ActivityScope
    @Provides
    fun provideCloseStateModel(model: CloseStateModel): CloseStateContract.Model = model
}
