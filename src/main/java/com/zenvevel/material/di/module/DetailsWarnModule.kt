/*
 * Supplies the dosage-warning screen's bindings: the activity as view, DetailsWarnModel as model,
 * and one list adapter, each activity-scoped so presenter and activity share the same instances
 * within a component.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.mvp.model.DetailsWarnModel
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialDesign
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DetailsWarnModule(private val view: DetailsWarnContract.View) {

    @Provides
    @ActivityScope
    fun provideDetailsWarnView(): DetailsWarnContract.View = view

    @Provides
    @ActivityScope
    fun provideDetailsWarnModel(model: DetailsWarnModel): DetailsWarnContract.Model = model

    /**
     * Every injection of AdapterMaterialDesign in this component gets this one instance.
     */
    @Provides
    @ActivityScope
    fun provideAdapterMaterialDesign(): AdapterMaterialDesign = AdapterMaterialDesign()
}
