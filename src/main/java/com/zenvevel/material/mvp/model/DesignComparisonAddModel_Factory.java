/*
 * Builds DesignComparisonAddModel instances in two stages: the constructor receives the repository
 * manager, then the Gson and Application fields are filled through the members injector's static
 * setters. Each get() produces a fresh instance and pulls a value from every provider, so nothing
 * is cached here. newInstance() only runs the first stage, leaving mGson and mApplication for the
 * caller to inject.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DesignComparisonAddModel_Factory implements Factory<DesignComparisonAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DesignComparisonAddModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DesignComparisonAddModel get() {
    DesignComparisonAddModel instance = new DesignComparisonAddModel(
        repositoryManagerProvider.get());
    // Fields are set only after construction, so the constructor body cannot rely on mGson or
    // mApplication; they have not been injected yet when it runs.
    DesignComparisonAddModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DesignComparisonAddModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static DesignComparisonAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DesignComparisonAddModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link DesignComparisonAddModel#DesignComparisonAddModel(IRepositoryManager)}. */
  public static DesignComparisonAddModel newInstance(
      IRepositoryManager repositoryManager) {
    return new DesignComparisonAddModel(repositoryManager);
  }
}
