/*
 * Supplies an AdapterTable by calling the held MeasureModule's provideAdapterTable on each get.
 * The static provideAdapterTable runs the same provision without a factory instance.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.ui.adapter.AdapterTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureModule_ProvideAdapterTableFactory
    implements Factory<AdapterTable> {
  private final MeasureModule module;

  public MeasureModule_ProvideAdapterTableFactory(MeasureModule module) {
    this.module = module;
  }

  @Override
  public AdapterTable get() {
    // The module is asked every time, so sharing one AdapterTable depends on the module or
    // surrounding scoping.
    return provideAdapterTable(module);
  }

  public static MeasureModule_ProvideAdapterTableFactory create(MeasureModule module) {
    return new MeasureModule_ProvideAdapterTableFactory(module);
  }

  public static AdapterTable provideAdapterTable(MeasureModule module) {
    // A null table throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAdapterTable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
