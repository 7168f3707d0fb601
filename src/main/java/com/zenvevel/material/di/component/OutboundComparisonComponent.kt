/*
 * Dagger component for OutboundComparisonFragment that combines OutboundComparisonModule with
 * AppComponent's exposed bindings, and keeps scoped bindings once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.OutboundComparisonModule
import com.zenvevel.material.mvp.ui.fragment.OutboundComparisonFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [OutboundComparisonModule::class])
interface OutboundComparisonComponent {
    fun inject(fragment: OutboundComparisonFragment)
}
