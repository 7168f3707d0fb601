/*
 * Dagger module that hands out the HomeContract view given to its constructor and binds the
 * injected HomeModel as HomeContract.Model, both in activity scope.
 */
package com.zenvevel.bim.di.module

import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.mvp.model.HomeModel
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
