/*
 * Builds a ChartModel in two steps. The constructor receives the repository manager, then
 * ChartModel_MembersInjector's static helpers write the Gson and Application fields. Each
 * dependency is pulled from its provider when get runs, not when the factory is created.
 */
package com.zenvevel.measure.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartModel_Factory implements Factory<ChartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChartModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChartModel get() {
    // Field writes must follow construction, so ChartModel's constructor runs while mGson and
    // mApplication are still unset.
    ChartModel instance = new ChartModel(repositoryManagerProvider.get());
    // These static helpers are used instead of an injector object, so no extra providers are held
    // for field injection.
    ChartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChartModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link ChartModel#ChartModel(IRepositoryManager)}. */
  public static ChartModel newInstance(IRepositoryManager repositoryManager) {
    // Unlike get, this only constructs, leaving mGson and mApplication unset. A caller must fill
    // them, for example through ChartModel_MembersInjector.
    return new ChartModel(repositoryManager);
  }
}
