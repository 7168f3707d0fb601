/*
 * Dagger module that puts the view passed to its constructor into the graph and binds the
 * contract's Model type to DesignComparisonAddModel.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.DesignComparisonAddContract
import com.zenvevel.material.mvp.model.DesignComparisonAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DesignComparisonAddModule(private val view: DesignComparisonAddContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @ActivityScope
    fun provideDesignComparisonAddView(): DesignComparisonAddContract.View = view


    /**
     * Dagger must be able to build DesignComparisonAddModel itself, and this method only exposes
     * it as the contract type.
     */
    @Provides
    @ActivityScope
    fun provideDesignComparisonAddModel(model: DesignComparisonAddModel): DesignComparisonAddContract.Model = model

}
