/*
 * Supplies the DesignComparisonContract.View binding by calling the module's
 * provideDesignComparisonView with no arguments. The result depends only on the module instance
 * given to the constructor. checkNotNull turns a null view into a NullPointerException with the
 * given message.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.DesignComparisonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesignComparisonModule_ProvideDesignComparisonViewFactory implements Factory<DesignComparisonContract.View> {
  private final DesignComparisonModule module;

  public DesignComparisonModule_ProvideDesignComparisonViewFactory(
      DesignComparisonModule module) {
    this.module = module;
  }

  @Override
  public DesignComparisonContract.View get() {
    return provideDesignComparisonView(module);
  }

  public static DesignComparisonModule_ProvideDesignComparisonViewFactory create(
      DesignComparisonModule module) {
    return new DesignComparisonModule_ProvideDesignComparisonViewFactory(module);
  }

  /**
   * Static variant with the same call and the same null check.
   */
  public static DesignComparisonContract.View provideDesignComparisonView(
      DesignComparisonModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDesignComparisonView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
