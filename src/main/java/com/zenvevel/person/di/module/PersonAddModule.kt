/*
 * Supplies the person add screen's activity-scoped Dagger graph with the view passed to the
 * constructor and the screen's model.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.model.PersonAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonAddModule(private val view: PersonAddContract.View) {
    @ActivityScope
    @Provides
    fun providePersonAddView() = view

    /**
     * Dagger supplies the PersonAddModel and this binds it to the contract's Model.
     */
    @ActivityScope
    @Provides
    fun providePersonAddModel(model: PersonAddModel): PersonAddContract.Model = model
}
