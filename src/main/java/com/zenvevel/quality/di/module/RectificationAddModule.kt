/*
 * Gives Dagger the add-rectification view and maps RectificationAddContract.Model to
 * RectificationAddModel, each a single instance per component.
 */
package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.mvp.model.RectificationAddModel

import dagger.Module
import dagger.Provides

/**
 * The view argument means Dagger cannot create this module itself, so the builder needs an
 * instance.
 */
@Module
//构建RectificationAddModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class RectificationAddModule(private val view: RectificationAddContract.View) {
    @ActivityScope
    @Provides
    fun provideRectificationAddView(): RectificationAddContract.View = view

    @ActivityScope
    @Provides
    fun provideRectificationAddModel(model: RectificationAddModel): RectificationAddContract.Model = model
}
