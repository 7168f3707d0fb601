package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.TechnologyArchiveContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TechnologyArchiveContract.View from the module. No caching happens here, so each get()
 * asks the module again.
 */
public final class TechnologyArchiveModule_ProvideTechnologyArchiveViewFactory implements Factory<TechnologyArchiveContract.View> {
  private final TechnologyArchiveModule module;

  public TechnologyArchiveModule_ProvideTechnologyArchiveViewFactory(
      TechnologyArchiveModule module) {
    this.module = module;
  }

  @Override
  public TechnologyArchiveContract.View get() {
    return provideTechnologyArchiveView(module);
  }

  public static TechnologyArchiveModule_ProvideTechnologyArchiveViewFactory create(
      TechnologyArchiveModule module) {
    return new TechnologyArchiveModule_ProvideTechnologyArchiveViewFactory(module);
  }

  public static TechnologyArchiveContract.View provideTechnologyArchiveView(
      TechnologyArchiveModule instance) {
    // A null view fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideTechnologyArchiveView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
