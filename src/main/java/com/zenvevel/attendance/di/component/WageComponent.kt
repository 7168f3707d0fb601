/*
 * Fragment-scoped Dagger component for the wage fragment that combines AppComponent with
 * WageModule.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.WageModule
import com.zenvevel.attendance.mvp.ui.fragment.WageFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [WageModule::class], dependencies = [AppComponent::class])
interface WageComponent {
    /**
     * Fills the fragment's injected fields before use.
     */
    fun inject(fragment: WageFragment)
}
