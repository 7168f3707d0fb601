/*
 * Supplies the unit chooser's view, model and tree adapter, one instance of each per component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.model.OrgChooseModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Providers are ActivityScope, so the component using this module must be too.
 */
@Module
class OrgChooseModule(private val view: OrgChooseContract.View) {
    /**
     * Hands back the activity given to the constructor, so the presenter calls that screen.
     */
    @ActivityScope
    @Provides
    fun provideOrgChooseView() = view

    @ActivityScope
    @Provides
    fun provideOrgChooseModel(model: OrgChooseModel): OrgChooseContract.Model = model

    /**
     * Built with 1, unlike PersonModule's AdapterOrg(); the activity gets this same scoped
     * instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOrg() = AdapterOrg(1)
}
