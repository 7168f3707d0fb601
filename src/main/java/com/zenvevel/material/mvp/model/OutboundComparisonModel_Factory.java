/*
 * Builds OutboundComparisonModel objects for Dagger in two steps. get() first constructs the model
 * around an IRepositoryManager, then sets its mGson and mApplication fields through the static
 * setters of OutboundComparisonModel_MembersInjector. Construction has to come first because field
 * assignment needs an existing object. newInstance runs only the constructor step and leaves both
 * fields unset.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundComparisonModel_Factory implements Factory<OutboundComparisonModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutboundComparisonModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OutboundComparisonModel get() {
    // Every get() call asks all three providers again, so whether models or their dependencies are
    // shared depends on how those providers are scoped, not on this factory.
    OutboundComparisonModel instance = new OutboundComparisonModel(repositoryManagerProvider.get());
    OutboundComparisonModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OutboundComparisonModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OutboundComparisonModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutboundComparisonModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OutboundComparisonModel newInstance(IRepositoryManager repositoryManager) {
    return new OutboundComparisonModel(repositoryManager);
  }
}
