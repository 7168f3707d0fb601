/*
 * Injects Gson and Application into a DesignComparisonModel by writing its mGson and mApplication
 * fields. injectMembers() draws both values from the stored providers in one call, while the two
 * static methods set a single field from a supplied value and are what the model's factory calls
 * after construction.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DesignComparisonModel_MembersInjector implements MembersInjector<DesignComparisonModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DesignComparisonModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DesignComparisonModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DesignComparisonModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DesignComparisonModel instance) {
    // Calling this again overwrites both fields with fresh provider values.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(DesignComparisonModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DesignComparisonModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
