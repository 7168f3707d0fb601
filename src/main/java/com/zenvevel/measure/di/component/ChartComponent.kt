/*
 * A fragment-scoped Dagger component that combines ChartModule bindings with the shared
 * AppComponent dependencies and injects them into a ChartFragment.
 */
package com.zenvevel.measure.di.component

import com.zenvevel.measure.di.module.ChartModule
import com.zenvevel.measure.mvp.ui.fragment.ChartFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [ChartModule::class], dependencies = [AppComponent::class])
interface ChartComponent {
    fun inject(fragment: ChartFragment)
}
