/*
 * Turns a concrete TechnologyArchiveDetailModel into the contract's Model type. On each get it
 * pulls a model from modelProvider, passes it to the module's provideTechnologyArchiveDetailModel
 * and returns the module's answer after a null check.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.TechnologyArchiveDetailContract;
import com.zenvevel.quality.mvp.model.TechnologyArchiveDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailModelFactory implements Factory<TechnologyArchiveDetailContract.Model> {
  private final TechnologyArchiveDetailModule module;

  private final Provider<TechnologyArchiveDetailModel> modelProvider;

  public TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailModelFactory(
      TechnologyArchiveDetailModule module, Provider<TechnologyArchiveDetailModel> modelProvider) {
    this.module = module;
    // The provider is kept rather than a model, so the model is requested from it on every get
    // instead of at construction.
    this.modelProvider = modelProvider;
  }

  @Override
  public TechnologyArchiveDetailContract.Model get() {
    return provideTechnologyArchiveDetailModel(module, modelProvider.get());
  }

  public static TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailModelFactory create(
      TechnologyArchiveDetailModule module,
      Provider<TechnologyArchiveDetailModel> modelProvider) {
    return new TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailModelFactory(
        module, modelProvider);
  }

  public static TechnologyArchiveDetailContract.Model provideTechnologyArchiveDetailModel(
      TechnologyArchiveDetailModule instance, TechnologyArchiveDetailModel model) {
    // Whatever the module returns is passed on; a null result throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideTechnologyArchiveDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
