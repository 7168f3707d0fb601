/*
 * Sets the Gson and Application fields on an already constructed MaterialChartModel. The instance
 * method pulls both from providers kept since construction; the static methods write one field
 * each from a given value, which is the form the model's factory uses right after calling the
 * constructor.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialChartModel_MembersInjector implements MembersInjector<MaterialChartModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MaterialChartModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MaterialChartModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MaterialChartModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MaterialChartModel instance) {
    // Values are stored without a null check.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(MaterialChartModel instance, Gson mGson) {
    // Overwrites any value the field held before.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MaterialChartModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
