/*
 * Assigns the Gson and Application fields of an OutboundComparisonDetailModel that already exists,
 * as a Dagger MembersInjector. Both providers are captured when the injector is built. Each
 * injectMembers call asks the Gson provider and then the Application provider for a value, and
 * writes each value straight into the model's matching field.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboundComparisonDetailModel_MembersInjector implements MembersInjector<OutboundComparisonDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutboundComparisonDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutboundComparisonDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutboundComparisonDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutboundComparisonDetailModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This setter is static, so a caller can set a single field without building an injector or its
   * providers.
   */
  public static void injectMGson(OutboundComparisonDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutboundComparisonDetailModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
