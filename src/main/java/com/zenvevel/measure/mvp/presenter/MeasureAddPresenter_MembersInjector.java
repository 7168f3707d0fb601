/*
 * Writes three fields into a MeasureAddPresenter that has already been constructed. injectMembers
 * gets one value from each provider, error handler first, then application, then app manager, and
 * passes each to a static setter. MeasureAddPresenter_Factory reuses these static setters right
 * after it constructs an instance. Because they assign the fields directly, the fields must stay
 * reachable from this package and must not be made private.
 */
package com.zenvevel.measure.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeasureAddPresenter_MembersInjector implements MembersInjector<MeasureAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MeasureAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<MeasureAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MeasureAddPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(MeasureAddPresenter instance) {
    // Calling this twice fetches new values and replaces the old ones. A null from any provider
    // ends up in the field unchanged.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * This is a direct assignment with no validation, and it replaces any earlier handler.
   */
  public static void injectMErrorHandler(MeasureAddPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(MeasureAddPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(MeasureAddPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
