/*
 * Dagger component that injects CertificateAddActivity, taking its bindings from
 * CertificateAddModule and app-wide objects from the AppComponent it depends on.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.CertificateAddModule
import com.zenvevel.person.mvp.ui.activity.CertificateAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * Activity-scoped like CertificateAddModule's providers. Building it requires an AppComponent instance.
 */
@ActivityScope
@Component(modules = [CertificateAddModule::class], dependencies = [AppComponent::class])
interface CertificateAddComponent {
    /**
     * Fills the activity's injected members, so it has to run before the activity uses them.
     */
    fun inject(activity: CertificateAddActivity)
}
