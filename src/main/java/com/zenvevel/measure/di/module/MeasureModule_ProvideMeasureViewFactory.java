/*
 * Supplies MeasureContract.View by calling the held MeasureModule's provideMeasureView on every
 * get. The static provideMeasureView does the same work without needing a factory instance.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.MeasureContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureModule_ProvideMeasureViewFactory
    implements Factory<MeasureContract.View> {
  private final MeasureModule module;

  public MeasureModule_ProvideMeasureViewFactory(MeasureModule module) {
    this.module = module;
  }

  @Override
  public MeasureContract.View get() {
    // No dependencies are fetched; the module alone produces the view.
    return provideMeasureView(module);
  }

  public static MeasureModule_ProvideMeasureViewFactory create(MeasureModule module) {
    return new MeasureModule_ProvideMeasureViewFactory(module);
  }

  public static MeasureContract.View provideMeasureView(MeasureModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideMeasureView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
