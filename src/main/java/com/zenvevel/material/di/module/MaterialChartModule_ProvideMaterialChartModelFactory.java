/*
 * Supplies the MaterialChartContract.Model binding. get() takes a MaterialChartModel from its
 * provider and passes it through the module's provideMaterialChartModel, returning the result
 * under the contract type. A null result is rejected by checkNotNull with a NullPointerException.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.MaterialChartContract;
import com.zenvevel.material.mvp.model.MaterialChartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialChartModule_ProvideMaterialChartModelFactory implements Factory<MaterialChartContract.Model> {
  private final MaterialChartModule module;

  private final Provider<MaterialChartModel> modelProvider;

  public MaterialChartModule_ProvideMaterialChartModelFactory(
      MaterialChartModule module, Provider<MaterialChartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * One provider lookup per call; any reuse of the model comes from the provider's scope.
   */
  @Override
  public MaterialChartContract.Model get() {
    return provideMaterialChartModel(module, modelProvider.get());
  }

  public static MaterialChartModule_ProvideMaterialChartModelFactory create(
      MaterialChartModule module, Provider<MaterialChartModel> modelProvider) {
    return new MaterialChartModule_ProvideMaterialChartModelFactory(module, modelProvider);
  }

  /**
   * Static form that runs the same module call and null check on a model the caller supplies.
   */
  public static MaterialChartContract.Model provideMaterialChartModel(
      MaterialChartModule instance, MaterialChartModel model) {
    return Preconditions.checkNotNull(
        instance.provideMaterialChartModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
