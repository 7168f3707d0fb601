/*
 * Hands out the LaunchContract.View that LaunchModule returns, through get() or the static
 * provideLaunchView. The module method takes no arguments, so this factory holds no providers of
 * its own; a null return becomes a NullPointerException.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.contract.LaunchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideLaunchViewFactory implements Factory<LaunchContract.View> {
  private final LaunchModule module;

  public LaunchModule_ProvideLaunchViewFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public LaunchContract.View get() {
    return provideLaunchView(module);
  }

  public static LaunchModule_ProvideLaunchViewFactory create(LaunchModule module) {
    return new LaunchModule_ProvideLaunchViewFactory(module);
  }

  public static LaunchContract.View provideLaunchView(LaunchModule instance) {
    return Preconditions.checkNotNull(instance.provideLaunchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
