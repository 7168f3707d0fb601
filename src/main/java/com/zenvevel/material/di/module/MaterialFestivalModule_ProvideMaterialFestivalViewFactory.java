/*
 * Supplies the MaterialFestivalContract.View binding by calling the module's
 * provideMaterialFestivalView with no arguments. The result depends only on the module instance
 * passed to the constructor. A null view makes checkNotNull throw NullPointerException with the
 * given message.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.MaterialFestivalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialFestivalModule_ProvideMaterialFestivalViewFactory implements Factory<MaterialFestivalContract.View> {
  private final MaterialFestivalModule module;

  public MaterialFestivalModule_ProvideMaterialFestivalViewFactory(MaterialFestivalModule module) {
    this.module = module;
  }

  @Override
  public MaterialFestivalContract.View get() {
    return provideMaterialFestivalView(module);
  }

  public static MaterialFestivalModule_ProvideMaterialFestivalViewFactory create(
      MaterialFestivalModule module) {
    return new MaterialFestivalModule_ProvideMaterialFestivalViewFactory(module);
  }

  /**
   * Static variant that performs the same module call and null check without a factory instance.
   */
  public static MaterialFestivalContract.View provideMaterialFestivalView(
      MaterialFestivalModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMaterialFestivalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
