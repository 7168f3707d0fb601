/*
 * Supplies the certificate add screen's activity-scoped Dagger graph with the view passed to the
 * constructor and the screen's model.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.mvp.model.CertificateAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CertificateAddModule(private val view: CertificateAddContract.View) {
    @ActivityScope
    @Provides
    fun provideCertificateAddView() = view

    /**
     * Dagger supplies the CertificateAddModel; this hands it out as the contract's Model type.
     */
    @ActivityScope
    @Provides
    fun provideCertificateAddModel(model: CertificateAddModel): CertificateAddContract.Model = model
}
