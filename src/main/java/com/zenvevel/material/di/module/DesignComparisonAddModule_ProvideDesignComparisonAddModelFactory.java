/*
 * Supplies the DesignComparisonAddContract.Model binding. get() takes a DesignComparisonAddModel
 * from its provider and passes it to the module's provideDesignComparisonAddModel, whose result is
 * returned under the contract type. Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the given message, so null never reaches whatever asked for the
 * model.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.DesignComparisonAddContract;
import com.zenvevel.material.mvp.model.DesignComparisonAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DesignComparisonAddModule_ProvideDesignComparisonAddModelFactory implements Factory<DesignComparisonAddContract.Model> {
  private final DesignComparisonAddModule module;

  private final Provider<DesignComparisonAddModel> modelProvider;

  public DesignComparisonAddModule_ProvideDesignComparisonAddModelFactory(
      DesignComparisonAddModule module, Provider<DesignComparisonAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * One provider lookup per call, so each call may return a new model unless the provider is
   * scoped.
   */
  @Override
  public DesignComparisonAddContract.Model get() {
    return provideDesignComparisonAddModel(module, modelProvider.get());
  }

  public static DesignComparisonAddModule_ProvideDesignComparisonAddModelFactory create(
      DesignComparisonAddModule module, Provider<DesignComparisonAddModel> modelProvider) {
    return new DesignComparisonAddModule_ProvideDesignComparisonAddModelFactory(module, modelProvider);
  }

  /**
   * The static form lets a caller that already holds a model run the same module method and the
   * same null check.
   */
  public static DesignComparisonAddContract.Model provideDesignComparisonAddModel(
      DesignComparisonAddModule instance, DesignComparisonAddModel model) {
    return Preconditions.checkNotNull(
        instance.provideDesignComparisonAddModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
