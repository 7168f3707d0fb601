/*
 * Dagger module for the personnel location screen. It binds the PersonnelLocationContract.View
 * given at construction and the injected PersonnelLocationModel as the contract's Model, and
 * provides the screen's list adapter.
 */
package com.zenvevel.lxk3project.di.module

import com.zenvevel.lxk3project.mvp.contract.PersonnelLocationContract
import com.zenvevel.lxk3project.mvp.model.PersonnelLocationModel
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterPersonnelLocation
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonnelLocationModule(private val view: PersonnelLocationContract.View) {
    @ActivityScope
    @Provides
    fun providePersonnelLocationView(): PersonnelLocationContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePersonnelLocationModel(model: PersonnelLocationModel): PersonnelLocationContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapterPersonnelLocation(): AdapterPersonnelLocation {
        // @ActivityScope makes this one adapter instance shared by everything injected through the
        // same component, rather than a new adapter per injection point.
        return AdapterPersonnelLocation()
    }
}
