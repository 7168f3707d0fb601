/*
 * Builds a HomeModel in two steps. The constructor takes the repository manager, then
 * HomeModel_MembersInjector's static helpers set the Gson and Application fields. All three
 * dependencies are fetched from their providers at get time, not at factory creation.
 */
package com.zenvevel.measure.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModel_Factory implements Factory<HomeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HomeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HomeModel get() {
    // Construction comes first because the fields belong to the new instance. HomeModel's
    // constructor therefore cannot rely on mGson or mApplication.
    HomeModel instance = new HomeModel(repositoryManagerProvider.get());
    // The static helpers are called directly, so this factory needs no injector object of its own.
    HomeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HomeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HomeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HomeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link HomeModel#HomeModel(IRepositoryManager)}. */
  public static HomeModel newInstance(IRepositoryManager repositoryManager) {
    // Unlike get, this only constructs; mGson and mApplication stay unset until a caller injects
    // them, for example through HomeModel_MembersInjector.
    return new HomeModel(repositoryManager);
  }
}
