/*
 * Sets the Gson and Application fields of an OutboundComparisonModel after it has been
 * constructed. The two providers are kept from construction onward. injectMembers asks each
 * provider for a value and hands it to the matching static setter, with Gson first and Application
 * second.
 */
package com.zenvevel.material.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboundComparisonModel_MembersInjector implements MembersInjector<OutboundComparisonModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutboundComparisonModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutboundComparisonModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutboundComparisonModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutboundComparisonModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * OutboundComparisonModel_Factory.get() calls this setter directly, so the factory sets fields
   * without creating an injector.
   */
  public static void injectMGson(OutboundComparisonModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutboundComparisonModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
