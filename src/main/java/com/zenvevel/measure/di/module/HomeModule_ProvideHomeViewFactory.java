/*
 * Supplies HomeContract.View by calling the held HomeModule's provideHomeView on each get. The
 * static provideHomeView lets callers run that provision without a factory instance.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeViewFactory implements Factory<HomeContract.View> {
  private final HomeModule module;

  public HomeModule_ProvideHomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideHomeView(module);
  }

  public static HomeModule_ProvideHomeViewFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeViewFactory(module);
  }

  public static HomeContract.View provideHomeView(HomeModule module) {
    // Rejects a null view with a NullPointerException carrying this message rather than returning
    // it.
    return Preconditions.checkNotNull(
        module.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
