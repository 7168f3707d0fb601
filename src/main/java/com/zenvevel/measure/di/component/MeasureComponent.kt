/*
 * A fragment-scoped Dagger component that combines MeasureModule bindings with the shared
 * AppComponent dependencies and injects them into a MeasureFragment.
 */
package com.zenvevel.measure.di.component

import com.zenvevel.measure.di.module.MeasureModule
import com.zenvevel.measure.mvp.ui.fragment.MeasureFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [MeasureModule::class], dependencies = [AppComponent::class])
interface MeasureComponent {
    fun inject(fragment: MeasureFragment)
}
