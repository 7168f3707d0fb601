/*
 * Builds a MeasureAddModel in two steps. The constructor receives the repository manager, then
 * MeasureAddModel_MembersInjector's static helpers write the Gson and Application fields. Every
 * dependency is pulled from its provider inside get, so the factory holds only providers, never
 * values.
 */
package com.zenvevel.measure.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureAddModel_Factory implements Factory<MeasureAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MeasureAddModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MeasureAddModel get() {
    // Construction must come first because injection writes into this instance. MeasureAddModel's
    // constructor runs before mGson and mApplication are available.
    MeasureAddModel instance = new MeasureAddModel(repositoryManagerProvider.get());
    // The static setters are called directly, so this factory never creates a
    // MeasureAddModel_MembersInjector.
    MeasureAddModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MeasureAddModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MeasureAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MeasureAddModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link MeasureAddModel#MeasureAddModel(IRepositoryManager)}. */
  public static MeasureAddModel newInstance(IRepositoryManager repositoryManager) {
    // Unlike get, this only constructs; the returned model has mGson and mApplication unset until
    // something injects them, for example MeasureAddModel_MembersInjector.
    return new MeasureAddModel(repositoryManager);
  }
}
