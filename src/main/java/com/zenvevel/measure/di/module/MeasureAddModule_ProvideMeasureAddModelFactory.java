/*
 * Supplies MeasureAddContract.Model to the dependency graph. get obtains a MeasureAddModel from
 * the held provider and passes it through MeasureAddModule.provideMeasureAddModel. The static
 * create builds the factory, and the static provideMeasureAddModel performs the same provision for
 * callers that already hold a module and model.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.MeasureAddContract;
import com.zenvevel.measure.mvp.model.MeasureAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeasureAddModule_ProvideMeasureAddModelFactory
    implements Factory<MeasureAddContract.Model> {
  private final MeasureAddModule module;

  private final Provider<MeasureAddModel> modelProvider;

  public MeasureAddModule_ProvideMeasureAddModelFactory(
      MeasureAddModule module, Provider<MeasureAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MeasureAddContract.Model get() {
    // The model is requested from its provider at call time, not when the factory is built, so
    // each get may see a different instance.
    return provideMeasureAddModel(module, modelProvider.get());
  }

  public static MeasureAddModule_ProvideMeasureAddModelFactory create(
      MeasureAddModule module, Provider<MeasureAddModel> modelProvider) {
    return new MeasureAddModule_ProvideMeasureAddModelFactory(module, modelProvider);
  }

  public static MeasureAddContract.Model provideMeasureAddModel(
      MeasureAddModule module, MeasureAddModel model) {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(
        module.provideMeasureAddModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
