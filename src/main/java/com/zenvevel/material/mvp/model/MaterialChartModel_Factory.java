/*
 * Builds MaterialChartModel objects: get() passes the repository manager to the constructor, then
 * assigns mGson and mApplication with the static setters of MaterialChartModel_MembersInjector.
 * Every call creates a new model and asks each provider for its value again. newInstance() mirrors
 * the constructor only, so a model obtained there lacks the two injected fields until they are set
 * separately.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialChartModel_Factory implements Factory<MaterialChartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MaterialChartModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MaterialChartModel get() {
    // If any provider throws, get() exits with that exception and the partly built model is never
    // returned.
    MaterialChartModel instance = new MaterialChartModel(repositoryManagerProvider.get());
    MaterialChartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MaterialChartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MaterialChartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MaterialChartModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link MaterialChartModel#MaterialChartModel(IRepositoryManager)}. */
  public static MaterialChartModel newInstance(IRepositoryManager repositoryManager) {
    return new MaterialChartModel(repositoryManager);
  }
}
