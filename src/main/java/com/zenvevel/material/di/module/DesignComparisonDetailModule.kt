/*
 * Dagger module that puts the view passed to its constructor into the graph and binds the
 * contract's Model type to DesignComparisonDetailModel.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.DesignComparisonDetailContract
import com.zenvevel.material.mvp.model.DesignComparisonDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DesignComparisonDetailModule(private val view: DesignComparisonDetailContract.View) {

    /**
     * Returns the same view instance it was built with.
     */
    @Provides
    @ActivityScope
    fun provideDesignComparisonDetailView(): DesignComparisonDetailContract.View = view


    /**
     * Dagger must be able to build DesignComparisonDetailModel itself, and this method only
     * exposes it as the contract type.
     */
    @Provides
    @ActivityScope
    fun provideDesignComparisonDetailModel(model: DesignComparisonDetailModel): DesignComparisonDetailContract.Model = model

}
