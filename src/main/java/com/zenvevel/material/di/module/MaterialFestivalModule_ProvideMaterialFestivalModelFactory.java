/*
 * Supplies the MaterialFestivalContract.Model binding. get() resolves a MaterialFestivalModel
 * through its provider, passes it to the module's provideMaterialFestivalModel, and returns that
 * result under the contract type. A null from the module makes checkNotNull throw
 * NullPointerException with the given message.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.MaterialFestivalContract;
import com.zenvevel.material.mvp.model.MaterialFestivalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialFestivalModule_ProvideMaterialFestivalModelFactory implements Factory<MaterialFestivalContract.Model> {
  private final MaterialFestivalModule module;

  private final Provider<MaterialFestivalModel> modelProvider;

  public MaterialFestivalModule_ProvideMaterialFestivalModelFactory(
      MaterialFestivalModule module, Provider<MaterialFestivalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is asked on every call, so repeated calls may produce different models unless it
   * is scoped.
   */
  @Override
  public MaterialFestivalContract.Model get() {
    return provideMaterialFestivalModel(module, modelProvider.get());
  }

  public static MaterialFestivalModule_ProvideMaterialFestivalModelFactory create(
      MaterialFestivalModule module, Provider<MaterialFestivalModel> modelProvider) {
    return new MaterialFestivalModule_ProvideMaterialFestivalModelFactory(module, modelProvider);
  }

  /**
   * Static so the same module call and null check can run on a model obtained elsewhere.
   */
  public static MaterialFestivalContract.Model provideMaterialFestivalModel(
      MaterialFestivalModule instance, MaterialFestivalModel model) {
    return Preconditions.checkNotNull(
        instance.provideMaterialFestivalModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
