/*
 * Supplies the outbound comparison screen's contract Model by resolving a concrete
 * OutboundComparisonModel from its provider and passing it to the module's provide method. The
 * module and provider are fixed at construction through create() or the constructor, and get()
 * repeats the lookup on each call. A null from the module stops injection with an exception
 * instead of leaving an empty dependency.
 */
package com.zenvevel.material.di.module;

import com.zenvevel.material.mvp.contract.OutboundComparisonContract;
import com.zenvevel.material.mvp.model.OutboundComparisonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutboundComparisonModule_ProvideOutboundComparisonModelFactory implements Factory<OutboundComparisonContract.Model> {
  private final OutboundComparisonModule module;

  private final Provider<OutboundComparisonModel> modelProvider;

  public OutboundComparisonModule_ProvideOutboundComparisonModelFactory(
      OutboundComparisonModule module, Provider<OutboundComparisonModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OutboundComparisonContract.Model get() {
    // modelProvider.get() runs before the module method, so obtaining the concrete model happens
    // on every call.
    return Preconditions.checkNotNull(
        module.provideOutboundComparisonModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutboundComparisonModule_ProvideOutboundComparisonModelFactory create(
      OutboundComparisonModule module, Provider<OutboundComparisonModel> modelProvider) {
    return new OutboundComparisonModule_ProvideOutboundComparisonModelFactory(module, modelProvider);
  }

  public static OutboundComparisonContract.Model provideOutboundComparisonModel(
      OutboundComparisonModule instance, OutboundComparisonModel model) {
    return Preconditions.checkNotNull(
        instance.provideOutboundComparisonModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
