/*
 * Supplies ChartContract.Model to the dependency graph. get pulls a ChartModel from the held
 * provider and passes it through ChartModule.provideChartModel. The static create and
 * provideChartModel let callers build the factory or run the same provision without holding an
 * instance.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.ChartContract;
import com.zenvevel.measure.mvp.model.ChartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartModule_ProvideChartModelFactory implements Factory<ChartContract.Model> {
  private final ChartModule module;

  private final Provider<ChartModel> modelProvider;

  public ChartModule_ProvideChartModelFactory(ChartModule module, Provider<ChartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChartContract.Model get() {
    // The provider is asked on every call, so whether the same ChartModel comes back depends on
    // how that provider is scoped.
    return provideChartModel(module, modelProvider.get());
  }

  public static ChartModule_ProvideChartModelFactory create(ChartModule module, Provider<ChartModel> modelProvider) {
    return new ChartModule_ProvideChartModelFactory(module, modelProvider);
  }

  public static ChartContract.Model provideChartModel(ChartModule module, ChartModel model) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideChartModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
