/*
 * Adapts a TechnologyArchiveModel to TechnologyArchiveContract.Model. Its get draws a model from
 * modelProvider, lets the TechnologyArchiveModule's provideTechnologyArchiveModel decide what to
 * return, and rejects a null answer.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.TechnologyArchiveContract;
import com.zenvevel.quality.mvp.model.TechnologyArchiveModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TechnologyArchiveModule_ProvideTechnologyArchiveModelFactory implements Factory<TechnologyArchiveContract.Model> {
  private final TechnologyArchiveModule module;

  private final Provider<TechnologyArchiveModel> modelProvider;

  public TechnologyArchiveModule_ProvideTechnologyArchiveModelFactory(
      TechnologyArchiveModule module, Provider<TechnologyArchiveModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TechnologyArchiveContract.Model get() {
    // The provider is asked before the module, so a failure in the model's provider surfaces
    // before the module is reached.
    return provideTechnologyArchiveModel(module, modelProvider.get());
  }

  public static TechnologyArchiveModule_ProvideTechnologyArchiveModelFactory create(
      TechnologyArchiveModule module, Provider<TechnologyArchiveModel> modelProvider) {
    return new TechnologyArchiveModule_ProvideTechnologyArchiveModelFactory(module, modelProvider);
  }

  public static TechnologyArchiveContract.Model provideTechnologyArchiveModel(
      TechnologyArchiveModule instance, TechnologyArchiveModel model) {
    // The module's return value is passed through unchanged; null becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        instance.provideTechnologyArchiveModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
