/*
 * Fills MeasureModel's mGson and mApplication on an existing instance. injectMembers reads both
 * providers and passes the values to the static setters, which MeasureModel_Factory also calls
 * immediately after construction.
 */
package com.zenvevel.measure.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureModel_MembersInjector implements MembersInjector<MeasureModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MeasureModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MeasureModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MeasureModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MeasureModel instance) {
    // Gson is set before Application. Both providers are queried anew on every injectMembers call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MeasureModel instance, Gson mGson) {
    // Direct assignment means MeasureModel must keep mGson accessible from this package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MeasureModel instance, Application mApplication) {
    // Same direct write; mApplication must not be private.
    instance.mApplication = mApplication;
  }
}
