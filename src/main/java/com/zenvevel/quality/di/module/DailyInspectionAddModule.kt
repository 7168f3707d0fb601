package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.quality.mvp.contract.DailyInspectionAddContract
import com.zenvevel.quality.mvp.model.DailyInspectionAddModel

import dagger.Module
import dagger.Provides

@Module
//构建DailyInspectionAddModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class DailyInspectionAddModule(private val view: DailyInspectionAddContract.View) {
    @ActivityScope
    @Provides
    fun provideDailyInspectionAddView(): DailyInspectionAddContract.View = view

    @ActivityScope
    @Provides
    fun provideDailyInspectionAddModel(model: DailyInspectionAddModel): DailyInspectionAddContract.Model = model
}
