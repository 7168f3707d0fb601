/*
 * Fills the mGson and mApplication fields of a DesignComparisonDetailModel that already exists.
 * The instance method reads both from providers held since construction; the static setters accept
 * ready values, which is how the matching factory uses this class after calling the model's
 * constructor.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DesignComparisonDetailModel_MembersInjector implements MembersInjector<DesignComparisonDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DesignComparisonDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DesignComparisonDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DesignComparisonDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DesignComparisonDetailModel instance) {
    // Nothing here checks for null, so whatever each provider returns, null included, is stored as
    // is.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(
      DesignComparisonDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DesignComparisonDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
