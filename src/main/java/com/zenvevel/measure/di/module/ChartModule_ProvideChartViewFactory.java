/*
 * Supplies ChartContract.View by asking the held ChartModule on every get call. The static
 * provideChartView does the same work without a factory instance.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.ChartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartModule_ProvideChartViewFactory implements Factory<ChartContract.View> {
  private final ChartModule module;

  public ChartModule_ProvideChartViewFactory(ChartModule module) {
    this.module = module;
  }

  @Override
  public ChartContract.View get() {
    return provideChartView(module);
  }

  public static ChartModule_ProvideChartViewFactory create(ChartModule module) {
    return new ChartModule_ProvideChartViewFactory(module);
  }

  public static ChartContract.View provideChartView(ChartModule module) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on to the graph.
    return Preconditions.checkNotNull(
        module.provideChartView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
