/*
 * Obtains TechnologyContract.View from the stored TechnologyModule on every get, via the static
 * provideTechnologyView, which refuses null.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.TechnologyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechnologyModule_ProvideTechnologyViewFactory implements Factory<TechnologyContract.View> {
  private final TechnologyModule module;

  public TechnologyModule_ProvideTechnologyViewFactory(TechnologyModule module) {
    this.module = module;
  }

  @Override
  public TechnologyContract.View get() {
    return provideTechnologyView(module);
  }

  public static TechnologyModule_ProvideTechnologyViewFactory create(TechnologyModule module) {
    return new TechnologyModule_ProvideTechnologyViewFactory(module);
  }

  public static TechnologyContract.View provideTechnologyView(TechnologyModule instance) {
    // checkNotNull returns its argument when it is non-null and otherwise throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTechnologyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
