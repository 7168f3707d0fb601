/*
 * Supplies AdapterFileList instances for Dagger by delegating to the provideAdapterFileList method
 * of the TechnicalDetailModule it was created with.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.common.view.mvp.ui.adapter.AdapterFileList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechnicalDetailModule_ProvideAdapterFileListFactory implements Factory<AdapterFileList> {
  private final TechnicalDetailModule module;

  public TechnicalDetailModule_ProvideAdapterFileListFactory(TechnicalDetailModule module) {
    this.module = module;
  }

  @Override
  public AdapterFileList get() {
    return provideAdapterFileList(module);
  }

  public static TechnicalDetailModule_ProvideAdapterFileListFactory create(TechnicalDetailModule module) {
    return new TechnicalDetailModule_ProvideAdapterFileListFactory(module);
  }

  public static AdapterFileList provideAdapterFileList(TechnicalDetailModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideAdapterFileList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
