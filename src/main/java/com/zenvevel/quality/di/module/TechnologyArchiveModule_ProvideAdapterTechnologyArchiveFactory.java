/*
 * Hands out AdapterTechnologyArchive instances by calling the TechnologyArchiveModule's provide
 * method on every get.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnologyArchive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechnologyArchiveModule_ProvideAdapterTechnologyArchiveFactory implements Factory<AdapterTechnologyArchive> {
  private final TechnologyArchiveModule module;

  public TechnologyArchiveModule_ProvideAdapterTechnologyArchiveFactory(
      TechnologyArchiveModule module) {
    this.module = module;
  }

  @Override
  public AdapterTechnologyArchive get() {
    // Each get repeats the module call, so whether a new adapter comes back each time depends on
    // the module's method.
    return provideAdapterTechnologyArchive(module);
  }

  public static TechnologyArchiveModule_ProvideAdapterTechnologyArchiveFactory create(
      TechnologyArchiveModule module) {
    return new TechnologyArchiveModule_ProvideAdapterTechnologyArchiveFactory(module);
  }

  public static AdapterTechnologyArchive provideAdapterTechnologyArchive(
      TechnologyArchiveModule instance) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideAdapterTechnologyArchive(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
