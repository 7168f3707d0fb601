/*
 * Supplies MeasureAddContract.View by asking the held MeasureAddModule for it on every get call.
 * The static provideMeasureAddView does the same work without a factory instance.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.MeasureAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureAddModule_ProvideMeasureAddViewFactory
    implements Factory<MeasureAddContract.View> {
  private final MeasureAddModule module;

  public MeasureAddModule_ProvideMeasureAddViewFactory(MeasureAddModule module) {
    this.module = module;
  }

  @Override
  public MeasureAddContract.View get() {
    // No provider is involved, so the result comes straight from the module each time.
    return provideMeasureAddView(module);
  }

  public static MeasureAddModule_ProvideMeasureAddViewFactory create(MeasureAddModule module) {
    return new MeasureAddModule_ProvideMeasureAddViewFactory(module);
  }

  public static MeasureAddContract.View provideMeasureAddView(MeasureAddModule module) {
    // A null view triggers a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMeasureAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
