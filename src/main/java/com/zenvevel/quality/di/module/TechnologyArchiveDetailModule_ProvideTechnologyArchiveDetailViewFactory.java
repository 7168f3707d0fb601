/*
 * Provides the TechnologyArchiveDetailContract.View by asking the held
 * TechnologyArchiveDetailModule for it on each get, through the static
 * provideTechnologyArchiveDetailView.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.TechnologyArchiveDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailViewFactory implements Factory<TechnologyArchiveDetailContract.View> {
  private final TechnologyArchiveDetailModule module;

  public TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailViewFactory(
      TechnologyArchiveDetailModule module) {
    this.module = module;
  }

  @Override
  public TechnologyArchiveDetailContract.View get() {
    // No other dependency is needed, because the view comes entirely from the module.
    return provideTechnologyArchiveDetailView(module);
  }

  public static TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailViewFactory create(
      TechnologyArchiveDetailModule module) {
    return new TechnologyArchiveDetailModule_ProvideTechnologyArchiveDetailViewFactory(module);
  }

  public static TechnologyArchiveDetailContract.View provideTechnologyArchiveDetailView(
      TechnologyArchiveDetailModule instance) {
    // If the module yields null, this throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(
        instance.provideTechnologyArchiveDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
