/*
 * Supplies the DesignComparisonAddContract.View binding by calling the module's
 * provideDesignComparisonAddView, which takes no arguments. What it returns therefore depends only
 * on the module instance passed to the constructor. A null result makes checkNotNull throw
 * NullPointerException with the given message.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.DesignComparisonAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesignComparisonAddModule_ProvideDesignComparisonAddViewFactory implements Factory<DesignComparisonAddContract.View> {
  private final DesignComparisonAddModule module;

  public DesignComparisonAddModule_ProvideDesignComparisonAddViewFactory(
      DesignComparisonAddModule module) {
    this.module = module;
  }

  @Override
  public DesignComparisonAddContract.View get() {
    return provideDesignComparisonAddView(module);
  }

  public static DesignComparisonAddModule_ProvideDesignComparisonAddViewFactory create(
      DesignComparisonAddModule module) {
    return new DesignComparisonAddModule_ProvideDesignComparisonAddViewFactory(module);
  }

  /**
   * The static variant performs the same call and null check for code that holds the module
   * directly instead of this factory.
   */
  public static DesignComparisonAddContract.View provideDesignComparisonAddView(
      DesignComparisonAddModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDesignComparisonAddView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
