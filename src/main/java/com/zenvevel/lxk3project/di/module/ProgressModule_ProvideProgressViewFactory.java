/*
 * Returns the ProgressContract.View that ProgressModule produces from its no-argument
 * provideProgressView. get() goes through the static helper, which turns a null return into a
 * NullPointerException.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.contract.ProgressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressModule_ProvideProgressViewFactory implements Factory<ProgressContract.View> {
  private final ProgressModule module;

  public ProgressModule_ProvideProgressViewFactory(ProgressModule module) {
    this.module = module;
  }

  @Override
  public ProgressContract.View get() {
    // No provider is involved, so this factory's output depends only on the ProgressModule it was
    // created with.
    return provideProgressView(module);
  }

  public static ProgressModule_ProvideProgressViewFactory create(ProgressModule module) {
    return new ProgressModule_ProvideProgressViewFactory(module);
  }

  public static ProgressContract.View provideProgressView(ProgressModule instance) {
    return Preconditions.checkNotNull(instance.provideProgressView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
