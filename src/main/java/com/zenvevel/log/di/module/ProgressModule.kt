/*
 * Provides the progress fragment's bindings: the view given at construction, ProgressModel behind
 * the Model interface, and an AdapterProgress. Each is created once per fragment-scoped component.
 */
package com.zenvevel.log.di.module

import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.mvp.contract.ProgressContract
import com.zenvevel.log.mvp.model.ProgressModel
import com.zenvevel.log.mvp.ui.adapter.AdapterProgress
import dagger.Module
import dagger.Provides

/**
 * The view comes in through the constructor, since Dagger cannot build it itself.
 */
@Module
class ProgressModule(private val view: ProgressContract.View) {

    @FragmentScope
    @Provides
    fun provideProgressView(): ProgressContract.View = view

    @FragmentScope
    @Provides
    fun provideProgressModel(model: ProgressModel): ProgressContract.Model = model

    @FragmentScope
    @Provides
    fun provideAdapterProgress() = AdapterProgress()
}
