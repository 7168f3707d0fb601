/*
 * A Dagger module that provides the view given to its constructor as HomeContract.View and exposes
 * the Dagger-built HomeModel as HomeContract.Model, with one instance per component.
 */
package com.zenvevel.measure.di.module

import com.zenvevel.measure.mvp.contract.HomeContract
import com.zenvevel.measure.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }
}
