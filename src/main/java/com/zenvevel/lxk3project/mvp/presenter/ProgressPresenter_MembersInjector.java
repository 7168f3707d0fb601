/*
 * Writes the error handler, application and app manager into a ProgressPresenter that already
 * exists. injectMembers takes one value from each provider and passes it to the matching static
 * inject method, which assigns the field directly. ProgressPresenter_Factory calls the same static
 * methods after construction, so a presenter ends up with the same fields whichever of the two
 * routes sets them.
 */
package com.zenvevel.lxk3project.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProgressPresenter_MembersInjector implements MembersInjector<ProgressPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ProgressPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<ProgressPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ProgressPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Each call fetches fresh values from the providers; calling it again on the same presenter can
   * replace the fields with different objects if the providers are unscoped.
   */
  @Override
  public void injectMembers(ProgressPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Static so the factory can reuse it with a value it already holds; the direct field write needs
   * the presenter field to be reachable from this package.
   */
  public static void injectMErrorHandler(
      ProgressPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ProgressPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(ProgressPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
