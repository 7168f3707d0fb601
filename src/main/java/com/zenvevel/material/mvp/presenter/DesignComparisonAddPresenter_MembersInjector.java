/*
 * Fills three fields of a DesignComparisonAddPresenter that already exists: its RxErrorHandler,
 * Application and AppManager. The providers are captured once. injectMembers asks each provider
 * for a value and passes it to the matching static setter, in that order.
 * DesignComparisonAddPresenter_Factory calls the same static setters after it constructs a
 * presenter, so both paths write the fields in the same way.
 */
package com.zenvevel.material.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DesignComparisonAddPresenter_MembersInjector implements MembersInjector<DesignComparisonAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DesignComparisonAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<DesignComparisonAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DesignComparisonAddPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(DesignComparisonAddPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * This is a plain field assignment with no check, so a null argument is stored as it is.
   */
  public static void injectMErrorHandler(DesignComparisonAddPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(DesignComparisonAddPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(DesignComparisonAddPresenter instance,
      AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
