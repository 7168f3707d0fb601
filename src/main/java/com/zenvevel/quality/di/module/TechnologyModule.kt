/*
 * Binds TechnologyActivity's view, passed into the constructor, and TechnologyModel as
 * TechnologyContract's View and Model. Both are @ActivityScope, so one TechnologyComponent hands
 * out single instances.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.TechnologyContract
import com.zenvevel.quality.mvp.model.TechnologyModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建TechnologyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class TechnologyModule(private val view: TechnologyContract.View) {
    @ActivityScope
    @Provides
    fun provideTechnologyView(): TechnologyContract.View {
        return view
    }


    @ActivityScope
    @Provides
    fun provideTechnologyModel(model: TechnologyModel): TechnologyContract.Model {
        return model
    }
}
