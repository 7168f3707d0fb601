/*
 * Supplies the outbound comparison screen's contract View from the module through Dagger's Factory
 * interface. The factory stores only the module, and both get() and the static helper call the
 * module's provide method and reject a null result with the same exception message.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.OutboundComparisonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundComparisonModule_ProvideOutboundComparisonViewFactory implements Factory<OutboundComparisonContract.View> {
  private final OutboundComparisonModule module;

  public OutboundComparisonModule_ProvideOutboundComparisonViewFactory(
      OutboundComparisonModule module) {
    this.module = module;
  }

  @Override
  public OutboundComparisonContract.View get() {
    // Checking here makes a missing View fail at the point it is requested instead of being passed
    // on as null.
    return Preconditions.checkNotNull(
        module.provideOutboundComparisonView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutboundComparisonModule_ProvideOutboundComparisonViewFactory create(
      OutboundComparisonModule module) {
    return new OutboundComparisonModule_ProvideOutboundComparisonViewFactory(module);
  }

  public static OutboundComparisonContract.View provideOutboundComparisonView(
      OutboundComparisonModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOutboundComparisonView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
