/*
 * Dagger component for DesignComparisonFragment that combines DesignComparisonModule with
 * AppComponent's exposed bindings, and keeps scoped bindings once per component.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.DesignComparisonModule
import com.zenvevel.material.mvp.ui.fragment.DesignComparisonFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [DesignComparisonModule::class])
interface DesignComparisonComponent {
    fun inject(fragment: DesignComparisonFragment)
}
