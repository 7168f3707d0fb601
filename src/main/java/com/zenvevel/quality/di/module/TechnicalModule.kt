/*
 * Supplies TechnicalFragment's graph: the view passed in, TechnicalModel behind the model
 * interface, and one AdapterTechnical, all scoped to the fragment's component.
 */
package com.zenvevel.quality.di.module

import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.zenvevel.quality.mvp.model.TechnicalModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnical

import dagger.Module
import dagger.Provides

@Module
//构建TechnicalModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class TechnicalModule(private val view: TechnicalContract.View) {
    @FragmentScope
    @Provides
    fun provideTechnicalView(): TechnicalContract.View = view

    @FragmentScope
    @Provides
    fun provideTechnicalModel(model: TechnicalModel): TechnicalContract.Model = model

    /**
     * FragmentScope gives every injection point in this component the same adapter instance.
     */
    @FragmentScope
    @Provides
    fun provideAdapterTechnical(): AdapterTechnical = AdapterTechnical()
}
