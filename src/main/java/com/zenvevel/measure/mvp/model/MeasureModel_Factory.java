/*
 * Builds a MeasureModel in two steps. The constructor takes the repository manager, then
 * MeasureModel_MembersInjector's static helpers set the Gson and Application fields. All three
 * providers are read only when get runs, so creating the factory fetches nothing.
 */
package com.zenvevel.measure.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureModel_Factory implements Factory<MeasureModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MeasureModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MeasureModel get() {
    // Construction precedes injection because the fields live on this instance. MeasureModel's
    // constructor therefore sees mGson and mApplication still unset.
    MeasureModel instance = new MeasureModel(repositoryManagerProvider.get());
    // The static setters are called directly, so this factory needs no injector instance.
    MeasureModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MeasureModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MeasureModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MeasureModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link MeasureModel#MeasureModel(IRepositoryManager)}. */
  public static MeasureModel newInstance(IRepositoryManager repositoryManager) {
    // Unlike get, this only constructs; mGson and mApplication stay unset until a caller injects
    // them, for example through MeasureModel_MembersInjector.
    return new MeasureModel(repositoryManager);
  }
}
