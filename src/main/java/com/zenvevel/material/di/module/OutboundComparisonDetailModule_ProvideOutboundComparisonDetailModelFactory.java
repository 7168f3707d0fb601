/*
 * Supplies the detail screen's contract Model by fetching a concrete OutboundComparisonDetailModel
 * from a provider and passing it through the module's provide method. Each get() call asks the
 * provider again, so whether the same model comes back depends on how that provider is scoped. A
 * null result from the module is turned into an exception rather than handed on.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.OutboundComparisonDetailContract;
import com.zenvevel.material.mvp.model.OutboundComparisonDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutboundComparisonDetailModule_ProvideOutboundComparisonDetailModelFactory implements Factory<OutboundComparisonDetailContract.Model> {
  private final OutboundComparisonDetailModule module;

  private final Provider<OutboundComparisonDetailModel> modelProvider;

  public OutboundComparisonDetailModule_ProvideOutboundComparisonDetailModelFactory(
      OutboundComparisonDetailModule module,
      Provider<OutboundComparisonDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OutboundComparisonDetailContract.Model get() {
    // The provider is resolved first and the module then maps that model to the contract type;
    // checkNotNull throws with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideOutboundComparisonDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutboundComparisonDetailModule_ProvideOutboundComparisonDetailModelFactory create(
      OutboundComparisonDetailModule module,
      Provider<OutboundComparisonDetailModel> modelProvider) {
    return new OutboundComparisonDetailModule_ProvideOutboundComparisonDetailModelFactory(
        module, modelProvider);
  }

  /**
   * Static path for callers that already hold both the module and the model, skipping the provider
   * but keeping the same null check.
   */
  public static OutboundComparisonDetailContract.Model provideOutboundComparisonDetailModel(
      OutboundComparisonDetailModule instance, OutboundComparisonDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideOutboundComparisonDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
