/*
 * Injects Gson and Application into a MaterialFestivalModel by assigning its mGson and
 * mApplication fields directly. injectMembers() reads both values from providers held since
 * construction, while injectMGson and injectMApplication each write one given value and are what
 * the model's factory calls after constructing it.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialFestivalModel_MembersInjector implements MembersInjector<MaterialFestivalModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MaterialFestivalModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MaterialFestivalModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MaterialFestivalModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MaterialFestivalModel instance) {
    // Both fields are replaced on every call, with no null check on the provider values.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(MaterialFestivalModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MaterialFestivalModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
