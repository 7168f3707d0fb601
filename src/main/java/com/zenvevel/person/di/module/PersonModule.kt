/*
 * Supplies the personnel home's view, model and its two list adapters, one instance of each per
 * component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.model.PersonModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Providers are ActivityScope, so the component using this module must be too.
 */
@Module
class PersonModule(private val view: PersonContract.View) {
    /**
     * Hands back the activity given to the constructor, so the presenter calls that screen.
     */
    @ActivityScope
    @Provides
    fun providePersonView() = view

    @ActivityScope
    @Provides
    fun providePersonModel(model: PersonModel): PersonContract.Model = model

    /**
     * No-argument AdapterOrg for the home tree; OrgChooseModule passes 1 instead.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOrg() = AdapterOrg()

    /**
     * The person list adapter that HomeActivity injects as adapterSearch.
     */
    @ActivityScope
    @Provides
    fun provideAdapterSearch() = AdapterSearch()
}
