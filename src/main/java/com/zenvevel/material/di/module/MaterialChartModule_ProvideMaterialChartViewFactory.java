/*
 * Supplies the MaterialChartContract.View binding by calling the module's
 * provideMaterialChartView, which takes no arguments. The view therefore depends only on the
 * module instance held here. checkNotNull throws NullPointerException if the module returns null.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.MaterialChartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialChartModule_ProvideMaterialChartViewFactory implements Factory<MaterialChartContract.View> {
  private final MaterialChartModule module;

  public MaterialChartModule_ProvideMaterialChartViewFactory(MaterialChartModule module) {
    this.module = module;
  }

  @Override
  public MaterialChartContract.View get() {
    return provideMaterialChartView(module);
  }

  public static MaterialChartModule_ProvideMaterialChartViewFactory create(
      MaterialChartModule module) {
    return new MaterialChartModule_ProvideMaterialChartViewFactory(module);
  }

  /**
   * Static variant that performs the same module call and null check.
   */
  public static MaterialChartContract.View provideMaterialChartView(MaterialChartModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMaterialChartView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
