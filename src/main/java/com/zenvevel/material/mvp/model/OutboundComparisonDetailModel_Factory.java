/*
 * Produces OutboundComparisonDetailModel instances, the concrete type that the detail module's
 * Model factory in this package asks for through a provider. get() constructs the model with the
 * repository manager, then sets mGson and mApplication through
 * OutboundComparisonDetailModel_MembersInjector. All providers are queried on every call, so each
 * get() yields a new model. newInstance() runs only the constructor, leaving the two fields for
 * the caller to inject.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundComparisonDetailModel_Factory implements Factory<OutboundComparisonDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutboundComparisonDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OutboundComparisonDetailModel get() {
    OutboundComparisonDetailModel instance =
        new OutboundComparisonDetailModel(repositoryManagerProvider.get());
    // Fields are written after the constructor returns, so they are not yet set while the
    // constructor runs.
    OutboundComparisonDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OutboundComparisonDetailModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static OutboundComparisonDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutboundComparisonDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link OutboundComparisonDetailModel#OutboundComparisonDetailModel(IRepositoryManager)}.
   */
  public static OutboundComparisonDetailModel newInstance(
      IRepositoryManager repositoryManager) {
    return new OutboundComparisonDetailModel(repositoryManager);
  }
}
