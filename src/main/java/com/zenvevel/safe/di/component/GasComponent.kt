/*
 * Builds the gas screen's object graph from GasModule and AppComponent under activity scope and
 * injects it into GasActivity.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.GasModule
import com.zenvevel.safe.mvp.ui.activity.GasActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [GasModule::class], dependencies = [AppComponent::class])
interface GasComponent {
    fun inject(activity: GasActivity)
}
