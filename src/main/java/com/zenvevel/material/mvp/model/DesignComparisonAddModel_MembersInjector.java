/*
 * Writes the Gson and Application dependencies into an existing DesignComparisonAddModel by
 * assigning its mGson and mApplication fields directly. injectMembers() takes both values from the
 * stored providers, while the static injectMGson and injectMApplication let a factory set each
 * field with a value it has already resolved.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DesignComparisonAddModel_MembersInjector implements MembersInjector<DesignComparisonAddModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DesignComparisonAddModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DesignComparisonAddModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DesignComparisonAddModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DesignComparisonAddModel instance) {
    // Direct field writes require these fields to be reachable from this package; each call
    // replaces any earlier values.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(DesignComparisonAddModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DesignComparisonAddModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
