/*
 * Delegates AdapterFileList creation to a TechnologyArchiveDetailModule: get and the static
 * provideAdapterFileList both end in the module's own provide method, and the result is checked
 * for null.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.common.view.mvp.ui.adapter.AdapterFileList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechnologyArchiveDetailModule_ProvideAdapterFileListFactory implements Factory<AdapterFileList> {
  private final TechnologyArchiveDetailModule module;

  public TechnologyArchiveDetailModule_ProvideAdapterFileListFactory(TechnologyArchiveDetailModule module) {
    this.module = module;
  }

  @Override
  public AdapterFileList get() {
    return provideAdapterFileList(module);
  }

  public static TechnologyArchiveDetailModule_ProvideAdapterFileListFactory create(TechnologyArchiveDetailModule module) {
    return new TechnologyArchiveDetailModule_ProvideAdapterFileListFactory(module);
  }

  public static AdapterFileList provideAdapterFileList(TechnologyArchiveDetailModule instance) {
    // A null from the module raises a NullPointerException here rather than handing null to the
    // injection site.
    return Preconditions.checkNotNull(instance.provideAdapterFileList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
