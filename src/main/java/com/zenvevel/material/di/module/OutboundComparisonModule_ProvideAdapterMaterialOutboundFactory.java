/*
 * Hands out the AdapterMaterialOutbound instance produced by the outbound comparison module,
 * wrapping the module's no-argument provide method behind Dagger's Factory interface. Every get()
 * call goes back to the module, so whether callers share one adapter is decided by that method,
 * not here.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialOutbound;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundComparisonModule_ProvideAdapterMaterialOutboundFactory implements Factory<AdapterMaterialOutbound> {
  private final OutboundComparisonModule module;

  public OutboundComparisonModule_ProvideAdapterMaterialOutboundFactory(
      OutboundComparisonModule module) {
    this.module = module;
  }

  @Override
  public AdapterMaterialOutbound get() {
    return Preconditions.checkNotNull(
        module.provideAdapterMaterialOutbound(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutboundComparisonModule_ProvideAdapterMaterialOutboundFactory create(
      OutboundComparisonModule module) {
    return new OutboundComparisonModule_ProvideAdapterMaterialOutboundFactory(module);
  }

  public static AdapterMaterialOutbound provideAdapterMaterialOutbound(
      OutboundComparisonModule instance) {
    // Same null check as get(), for callers that hold the module directly.
    return Preconditions.checkNotNull(
        instance.provideAdapterMaterialOutbound(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
