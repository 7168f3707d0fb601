/*
 * Dagger component for the progress fragment, joining ProgressModule with AppComponent's bindings
 * under fragment scope.
 */
package com.zenvevel.log.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.di.module.ProgressModule
import com.zenvevel.log.mvp.ui.fragment.ProgressFragment
import dagger.Component

@FragmentScope
@Component(modules = [ProgressModule::class], dependencies = [AppComponent::class])
interface ProgressComponent {
    fun inject(fragment: ProgressFragment)
}
