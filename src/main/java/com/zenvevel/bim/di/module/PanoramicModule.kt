package com.zenvevel.bim.di.module

import com.zenvevel.bim.mvp.contract.PanoramicContract
import com.zenvevel.bim.mvp.model.PanoramicModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Activity-scoped: the view and model live as long as the Panoramic activity component.
 */
@Module
class PanoramicModule(private val view: PanoramicContract.View) {

    @ActivityScope
    @Provides
    fun providePanoramicView(): PanoramicContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun providePanoramicModel(model: PanoramicModel): PanoramicContract.Model {
        return model
    }

}
