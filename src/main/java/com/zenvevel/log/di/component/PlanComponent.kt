/*
 * Dagger component for the plan fragment, joining PlanModule with AppComponent's bindings under
 * fragment scope.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.di.module.PlanModule
import com.zenvevel.log.mvp.ui.fragment.PlanFragment
import dagger.Component

@FragmentScope
@Component(modules = [PlanModule::class], dependencies = [AppComponent::class])
interface PlanComponent {
    fun inject(fragment: PlanFragment)
}
