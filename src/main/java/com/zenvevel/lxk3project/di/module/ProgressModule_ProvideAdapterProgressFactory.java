/*
 * Supplies an AdapterProgress by calling ProgressModule.provideAdapterProgress. get() and the
 * static helper share one path, and both throw a NullPointerException if the module returns null.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterProgress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressModule_ProvideAdapterProgressFactory implements Factory<AdapterProgress> {
  private final ProgressModule module;

  public ProgressModule_ProvideAdapterProgressFactory(ProgressModule module) {
    this.module = module;
  }

  @Override
  public AdapterProgress get() {
    // Each call reaches the module; no adapter is kept in this factory.
    return provideAdapterProgress(module);
  }

  public static ProgressModule_ProvideAdapterProgressFactory create(ProgressModule module) {
    return new ProgressModule_ProvideAdapterProgressFactory(module);
  }

  public static AdapterProgress provideAdapterProgress(ProgressModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapterProgress(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
