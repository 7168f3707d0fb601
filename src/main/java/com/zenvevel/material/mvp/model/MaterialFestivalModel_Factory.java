/*
 * Supplies MaterialFestivalModel instances: get() constructs one with the repository manager from
 * its provider and then fills mGson and mApplication via MaterialFestivalModel_MembersInjector's
 * static setters. No instance is reused here; each get() builds a new model and resolves all three
 * providers again. newInstance() covers just the constructor step, so mGson and mApplication still
 * need to be injected by the caller.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialFestivalModel_Factory implements Factory<MaterialFestivalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MaterialFestivalModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MaterialFestivalModel get() {
    // Construction has to come first because the field setters need an instance to write into.
    MaterialFestivalModel instance = new MaterialFestivalModel(repositoryManagerProvider.get());
    MaterialFestivalModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MaterialFestivalModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MaterialFestivalModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MaterialFestivalModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link MaterialFestivalModel#MaterialFestivalModel(IRepositoryManager)}. */
  public static MaterialFestivalModel newInstance(
      IRepositoryManager repositoryManager) {
    return new MaterialFestivalModel(repositoryManager);
  }
}
