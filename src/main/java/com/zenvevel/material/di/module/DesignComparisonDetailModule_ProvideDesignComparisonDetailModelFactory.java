/*
 * Supplies the DesignComparisonDetailContract.Model binding. get() resolves a
 * DesignComparisonDetailModel through its provider, hands it to the module's
 * provideDesignComparisonDetailModel, and returns that result under the contract type. A null from
 * the module method makes checkNotNull throw NullPointerException instead of passing null on.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.DesignComparisonDetailContract;
import com.zenvevel.material.mvp.model.DesignComparisonDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DesignComparisonDetailModule_ProvideDesignComparisonDetailModelFactory implements Factory<DesignComparisonDetailContract.Model> {
  private final DesignComparisonDetailModule module;

  private final Provider<DesignComparisonDetailModel> modelProvider;

  public DesignComparisonDetailModule_ProvideDesignComparisonDetailModelFactory(
      DesignComparisonDetailModule module, Provider<DesignComparisonDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is asked again on every call; sharing one model across calls depends on that
   * provider's scope.
   */
  @Override
  public DesignComparisonDetailContract.Model get() {
    return provideDesignComparisonDetailModel(module, modelProvider.get());
  }

  public static DesignComparisonDetailModule_ProvideDesignComparisonDetailModelFactory create(
      DesignComparisonDetailModule module, Provider<DesignComparisonDetailModel> modelProvider) {
    return new DesignComparisonDetailModule_ProvideDesignComparisonDetailModelFactory(module, modelProvider);
  }

  /**
   * Static so the same module call and null check can run with a model obtained some other way.
   */
  public static DesignComparisonDetailContract.Model provideDesignComparisonDetailModel(
      DesignComparisonDetailModule instance, DesignComparisonDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideDesignComparisonDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
