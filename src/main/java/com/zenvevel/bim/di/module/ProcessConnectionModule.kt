/*
 * Binds the ProcessConnection screen's view and model contracts for Dagger: the view is the
 * instance passed to the constructor, and the model is the injectable ProcessConnectionModel.
 */
package com.zenvevel.bim.di.module

import com.zenvevel.bim.mvp.contract.ProcessConnectionContract
import com.zenvevel.bim.mvp.model.ProcessConnectionModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Activity-scoped: the view and model live as long as the ProcessConnection activity component.
 */
@Module
class ProcessConnectionModule(private val view: ProcessConnectionContract.View) {

    @ActivityScope
    @Provides
    fun provideProcessConnectionView(): ProcessConnectionContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideProcessConnectionModel(model: ProcessConnectionModel): ProcessConnectionContract.Model {
        return model
    }

}
