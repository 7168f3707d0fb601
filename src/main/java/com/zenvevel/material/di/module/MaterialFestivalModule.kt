/*
 * Dagger module that puts the view passed to its constructor into the graph and binds the
 * contract's Model type to MaterialFestivalModel.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.MaterialFestivalContract
import com.zenvevel.material.mvp.model.MaterialFestivalModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MaterialFestivalModule(private val view: MaterialFestivalContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @ActivityScope
    fun provideMaterialFestivalView(): MaterialFestivalContract.View = view


    /**
     * Dagger must be able to build MaterialFestivalModel itself, and this method only exposes it
     * as the contract type.
     */
    @Provides
    @ActivityScope
    fun provideMaterialFestivalModel(model: MaterialFestivalModel): MaterialFestivalContract.Model = model

}
