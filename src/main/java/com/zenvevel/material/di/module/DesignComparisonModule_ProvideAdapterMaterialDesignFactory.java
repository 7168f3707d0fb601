/*
 * Supplies an AdapterMaterialDesign by calling the module's provideAdapterMaterialDesign with no
 * arguments. Each get() goes back to the module, so whether adapters are shared depends on that
 * module method. A null result makes checkNotNull throw NullPointerException.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialDesign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesignComparisonModule_ProvideAdapterMaterialDesignFactory implements Factory<AdapterMaterialDesign> {
  private final DesignComparisonModule module;

  public DesignComparisonModule_ProvideAdapterMaterialDesignFactory(DesignComparisonModule module) {
    this.module = module;
  }

  @Override
  public AdapterMaterialDesign get() {
    return provideAdapterMaterialDesign(module);
  }

  public static DesignComparisonModule_ProvideAdapterMaterialDesignFactory create(
      DesignComparisonModule module) {
    return new DesignComparisonModule_ProvideAdapterMaterialDesignFactory(module);
  }

  /**
   * Static variant with the same module call and null check.
   */
  public static AdapterMaterialDesign provideAdapterMaterialDesign(DesignComparisonModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdapterMaterialDesign(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
