/*
 * Dagger component that injects TechnologyArchiveFragment. It takes shared bindings from
 * AppComponent and screen bindings from TechnologyArchiveModule, and uses FragmentScope to match
 * that module's providers.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.TechnologyArchiveModule
import com.zenvevel.quality.mvp.ui.fragment.TechnologyArchiveFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [TechnologyArchiveModule::class])
interface TechnologyArchiveComponent {
    fun inject(fragment: TechnologyArchiveFragment)
}
