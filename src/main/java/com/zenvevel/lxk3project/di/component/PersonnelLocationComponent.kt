/*
 * Dagger component scoped to an activity that injects PersonnelLocationActivity. It draws on
 * PersonnelLocationModule, including its list adapter, and on objects exposed by the shared
 * AppComponent.
 */
package com.zenvevel.lxk3project.di.component

import com.zenvevel.lxk3project.di.module.PersonnelLocationModule
import com.zenvevel.lxk3project.mvp.ui.activity.PersonnelLocationActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [PersonnelLocationModule::class],dependencies = [AppComponent::class])
interface PersonnelLocationComponent {
    fun inject(activity: PersonnelLocationActivity)
}
