/*
 * Supplies the detail screen's view, model and certificate adapter, one instance of each per
 * component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.model.PersonDetailModel
import com.zenvevel.person.mvp.ui.adapter.AdapterCard
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Providers are ActivityScope, so the component using this module must be too.
 */
@Module
class PersonDetailModule(private val view: PersonDetailContract.View) {
    /**
     * Hands back the activity given to the constructor, so the presenter calls that screen.
     */
    @ActivityScope
    @Provides
    fun providePersonDetailView() = view

    @ActivityScope
    @Provides
    fun providePersonDetailModel(model: PersonDetailModel): PersonDetailContract.Model = model

    /**
     * One AdapterCard per component, built with no arguments.
     */
    @ActivityScope
    @Provides
    fun provideAdapterCard() = AdapterCard()
}
