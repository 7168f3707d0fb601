/*
 * Supplies MeasureContract.Model to the dependency graph. get takes a MeasureModel from the held
 * provider and hands it to MeasureModule.provideMeasureModel. The static create and
 * provideMeasureModel let callers build the factory or perform the provision directly.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.MeasureContract;
import com.zenvevel.measure.mvp.model.MeasureModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeasureModule_ProvideMeasureModelFactory
    implements Factory<MeasureContract.Model> {
  private final MeasureModule module;

  private final Provider<MeasureModel> modelProvider;

  public MeasureModule_ProvideMeasureModelFactory(
      MeasureModule module, Provider<MeasureModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MeasureContract.Model get() {
    // The provider is consulted on each call, so whether the same MeasureModel is reused depends
    // on that provider's scoping.
    return provideMeasureModel(module, modelProvider.get());
  }

  public static MeasureModule_ProvideMeasureModelFactory create(
      MeasureModule module, Provider<MeasureModel> modelProvider) {
    return new MeasureModule_ProvideMeasureModelFactory(module, modelProvider);
  }

  public static MeasureContract.Model provideMeasureModel(MeasureModule module, MeasureModel model) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMeasureModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
