/*
 * Supplies the DesignComparisonDetailContract.View binding by calling the module's
 * provideDesignComparisonDetailView with no arguments. The result depends only on the module
 * instance held here. A null result is turned into a NullPointerException by checkNotNull with the
 * given message.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.DesignComparisonDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesignComparisonDetailModule_ProvideDesignComparisonDetailViewFactory implements Factory<DesignComparisonDetailContract.View> {
  private final DesignComparisonDetailModule module;

  public DesignComparisonDetailModule_ProvideDesignComparisonDetailViewFactory(
      DesignComparisonDetailModule module) {
    this.module = module;
  }

  @Override
  public DesignComparisonDetailContract.View get() {
    return provideDesignComparisonDetailView(module);
  }

  public static DesignComparisonDetailModule_ProvideDesignComparisonDetailViewFactory create(
      DesignComparisonDetailModule module) {
    return new DesignComparisonDetailModule_ProvideDesignComparisonDetailViewFactory(module);
  }

  /**
   * Static variant with the same module call and null check, usable without building a factory.
   */
  public static DesignComparisonDetailContract.View provideDesignComparisonDetailView(
      DesignComparisonDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDesignComparisonDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
