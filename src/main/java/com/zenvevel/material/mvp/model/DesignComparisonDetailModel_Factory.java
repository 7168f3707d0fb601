/*
 * Creates DesignComparisonDetailModel objects: get() constructs one with the repository manager
 * from its provider, then sets mGson and mApplication through the members injector's static
 * methods. A new model is built per get() call, with all three providers consulted each time. The
 * static newInstance() stops after the constructor, so its result still needs field injection
 * before mGson or mApplication can be used.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DesignComparisonDetailModel_Factory implements Factory<DesignComparisonDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DesignComparisonDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DesignComparisonDetailModel get() {
    DesignComparisonDetailModel instance = new DesignComparisonDetailModel(
        repositoryManagerProvider.get());
    // The two setters do not depend on each other, so their order is free, but both must run
    // before the instance is returned.
    DesignComparisonDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DesignComparisonDetailModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static DesignComparisonDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DesignComparisonDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link DesignComparisonDetailModel#DesignComparisonDetailModel(IRepositoryManager)}.
   */
  public static DesignComparisonDetailModel newInstance(
      IRepositoryManager repositoryManager) {
    return new DesignComparisonDetailModel(repositoryManager);
  }
}
