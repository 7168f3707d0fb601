package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.quality.mvp.contract.TechnicalAddContract
import com.zenvevel.quality.mvp.model.TechnicalAddModel

import dagger.Module
import dagger.Provides

@Module
//构建TechnicalAddModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class TechnicalAddModule(private val view: TechnicalAddContract.View) {
    @ActivityScope
    @Provides
    fun provideTechnicalAddView(): TechnicalAddContract.View = view

    @ActivityScope
    @Provides
    fun provideTechnicalAddModel(model: TechnicalAddModel): TechnicalAddContract.Model = model
}
