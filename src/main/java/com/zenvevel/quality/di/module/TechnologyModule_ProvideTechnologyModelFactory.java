/*
 * Supplies TechnologyContract.Model: on each get, a TechnologyModel from modelProvider goes to
 * TechnologyModule's provideTechnologyModel, and the result is returned once checked for null.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.TechnologyContract;
import com.zenvevel.quality.mvp.model.TechnologyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TechnologyModule_ProvideTechnologyModelFactory implements Factory<TechnologyContract.Model> {
  private final TechnologyModule module;

  private final Provider<TechnologyModel> modelProvider;

  public TechnologyModule_ProvideTechnologyModelFactory(TechnologyModule module,
      Provider<TechnologyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TechnologyContract.Model get() {
    // The module and provider are fixed at construction; only the model is requested again on each
    // call.
    return provideTechnologyModel(module, modelProvider.get());
  }

  public static TechnologyModule_ProvideTechnologyModelFactory create(TechnologyModule module,
      Provider<TechnologyModel> modelProvider) {
    return new TechnologyModule_ProvideTechnologyModelFactory(module, modelProvider);
  }

  public static TechnologyContract.Model provideTechnologyModel(TechnologyModule instance,
      TechnologyModel model) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTechnologyModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
