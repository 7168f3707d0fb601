/*
 * Fills ChartModel's mGson and mApplication fields on an instance that already exists.
 * injectMembers reads both providers and delegates to the static setters, which ChartModel_Factory
 * also calls right after construction.
 */
package com.zenvevel.measure.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartModel_MembersInjector implements MembersInjector<ChartModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChartModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChartModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChartModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChartModel instance) {
    // Gson is written before Application. Each provider is queried anew on every injectMembers
    // call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so ChartModel must keep mGson visible to this package.
   */
  public static void injectMGson(ChartModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      ChartModel instance, Application mApplication) {
    // Same direct assignment; mApplication must not be private.
    instance.mApplication = mApplication;
  }
}
