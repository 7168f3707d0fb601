/*
 * Supplies the DesignComparisonContract.Model binding. get() resolves a DesignComparisonModel
 * through its provider and passes it to the module's provideDesignComparisonModel, returning the
 * result under the contract type. checkNotNull throws NullPointerException if that module method
 * returns null.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.DesignComparisonContract;
import com.zenvevel.material.mvp.model.DesignComparisonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DesignComparisonModule_ProvideDesignComparisonModelFactory implements Factory<DesignComparisonContract.Model> {
  private final DesignComparisonModule module;

  private final Provider<DesignComparisonModel> modelProvider;

  public DesignComparisonModule_ProvideDesignComparisonModelFactory(
      DesignComparisonModule module, Provider<DesignComparisonModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Makes one provider lookup per call, so repeated calls may yield different models unless the
   * provider is scoped.
   */
  @Override
  public DesignComparisonContract.Model get() {
    return provideDesignComparisonModel(module, modelProvider.get());
  }

  public static DesignComparisonModule_ProvideDesignComparisonModelFactory create(
      DesignComparisonModule module, Provider<DesignComparisonModel> modelProvider) {
    return new DesignComparisonModule_ProvideDesignComparisonModelFactory(module, modelProvider);
  }

  /**
   * Static so the module call and null check can be reused with a model the caller already has.
   */
  public static DesignComparisonContract.Model provideDesignComparisonModel(
      DesignComparisonModule instance, DesignComparisonModel model) {
    return Preconditions.checkNotNull(
        instance.provideDesignComparisonModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
