/*
 * Supplies the detail screen's contract View from the module, for wherever that View type is
 * requested. The factory keeps only the module, so each get() returns whatever the module's
 * provide method returns at that moment, and a null return raises an exception carrying the
 * message below.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.OutboundComparisonDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundComparisonDetailModule_ProvideOutboundComparisonDetailViewFactory implements Factory<OutboundComparisonDetailContract.View> {
  private final OutboundComparisonDetailModule module;

  public OutboundComparisonDetailModule_ProvideOutboundComparisonDetailViewFactory(
      OutboundComparisonDetailModule module) {
    this.module = module;
  }

  @Override
  public OutboundComparisonDetailContract.View get() {
    // No provider is consulted; the module's no-argument provide method is the only source of the
    // View here.
    return Preconditions.checkNotNull(
        module.provideOutboundComparisonDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutboundComparisonDetailModule_ProvideOutboundComparisonDetailViewFactory create(
      OutboundComparisonDetailModule module) {
    return new OutboundComparisonDetailModule_ProvideOutboundComparisonDetailViewFactory(module);
  }

  public static OutboundComparisonDetailContract.View provideOutboundComparisonDetailView(
      OutboundComparisonDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOutboundComparisonDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
