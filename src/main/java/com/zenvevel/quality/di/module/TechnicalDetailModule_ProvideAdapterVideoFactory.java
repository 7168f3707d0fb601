/*
 * Produces AdapterVideo objects by calling provideAdapterVideo on the held TechnicalDetailModule
 * each time get is called.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.common.widget.multiview.AdapterVideo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechnicalDetailModule_ProvideAdapterVideoFactory implements Factory<AdapterVideo> {
  private final TechnicalDetailModule module;

  public TechnicalDetailModule_ProvideAdapterVideoFactory(TechnicalDetailModule module) {
    this.module = module;
  }

  @Override
  public AdapterVideo get() {
    return provideAdapterVideo(module);
  }

  public static TechnicalDetailModule_ProvideAdapterVideoFactory create(TechnicalDetailModule module) {
    return new TechnicalDetailModule_ProvideAdapterVideoFactory(module);
  }

  public static AdapterVideo provideAdapterVideo(TechnicalDetailModule instance) {
    // This static form can be used without a factory instance; a null result from the module
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAdapterVideo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
