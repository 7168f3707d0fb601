/*
 * Produces DesignComparisonModel instances by calling its constructor with a repository manager
 * and then setting the Gson and Application fields through DesignComparisonModel_MembersInjector.
 * All three providers are stored at construction and queried again on each get(), which returns a
 * new model every time. newInstance() performs only the constructor call, for callers that inject
 * the two fields themselves.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DesignComparisonModel_Factory implements Factory<DesignComparisonModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DesignComparisonModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DesignComparisonModel get() {
    // The repository manager is the sole constructor argument; the other two dependencies arrive
    // afterward as field writes.
    DesignComparisonModel instance = new DesignComparisonModel(repositoryManagerProvider.get());
    DesignComparisonModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DesignComparisonModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DesignComparisonModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DesignComparisonModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link DesignComparisonModel#DesignComparisonModel(IRepositoryManager)}. */
  public static DesignComparisonModel newInstance(
      IRepositoryManager repositoryManager) {
    // The returned model keeps mGson and mApplication as the constructor left them.
    return new DesignComparisonModel(repositoryManager);
  }
}
