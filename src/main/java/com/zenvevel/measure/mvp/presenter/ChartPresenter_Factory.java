/*
 * Builds ChartPresenter objects for Dagger. The constructor stores five providers. Each get() call
 * asks the model and view providers for the constructor arguments. It then passes the error
 * handler, application and app manager to ChartPresenter_MembersInjector's static setters on the
 * new object. create wraps the providers in a new factory, while newInstance runs the constructor
 * alone and skips the three field writes.
 */
package com.zenvevel.measure.mvp.presenter;

import android.app.Application;

import com.zenvevel.measure.mvp.contract.ChartContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChartPresenter_Factory implements Factory<ChartPresenter> {
  /**
   * Of the five providers, only this one and the view provider are read before the presenter
   * exists.
   */
  private final Provider<ChartContract.Model> modelProvider;

  private final Provider<ChartContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ChartPresenter_Factory(
      Provider<ChartContract.Model> modelProvider,
      Provider<ChartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ChartPresenter get() {
    // Nothing is cached here. Each call runs the constructor and reads every provider once, so two
    // calls give two separate presenters.
    ChartPresenter instance = new ChartPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set only after construction, so the ChartPresenter constructor cannot see
    // these three values. They are written in the order error handler, application, app manager.
    ChartPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChartPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChartPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ChartPresenter_Factory create(
      Provider<ChartContract.Model> modelProvider,
      Provider<ChartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ChartPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * This does not touch ChartPresenter_MembersInjector, so mErrorHandler, mApplication and
   * mAppManager are left for the caller to set.
   */
  public static ChartPresenter newInstance(ChartContract.Model model, ChartContract.View rootView) {
    return new ChartPresenter(model, rootView);
  }
}
