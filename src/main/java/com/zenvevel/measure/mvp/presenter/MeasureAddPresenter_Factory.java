/*
 * Creates MeasureAddPresenter objects on request. It stores providers for the model, the view, the
 * error handler, the application and the app manager. get() first calls the two-argument
 * constructor with the model and view, then hands the other three values to
 * MeasureAddPresenter_MembersInjector's static setters on the new object. create returns a new
 * factory over the given providers. newInstance calls only the constructor, so its presenter has
 * none of the three fields set.
 */
package com.zenvevel.measure.mvp.presenter;

import android.app.Application;

import com.zenvevel.measure.mvp.contract.MeasureAddContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeasureAddPresenter_Factory implements Factory<MeasureAddPresenter> {
  /**
   * Read together with the view provider on every get() call, before the presenter is built.
   */
  private final Provider<MeasureAddContract.Model> modelProvider;

  private final Provider<MeasureAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MeasureAddPresenter_Factory(
      Provider<MeasureAddContract.Model> modelProvider,
      Provider<MeasureAddContract.View> rootViewProvider,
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
  public MeasureAddPresenter get() {
    // get() keeps no instance, so each call gives a distinct presenter and reads every provider
    // exactly once.
    MeasureAddPresenter instance = new MeasureAddPresenter(modelProvider.get(), rootViewProvider.get());
    // These setter calls follow construction, so the MeasureAddPresenter constructor runs before
    // mErrorHandler, mApplication and mAppManager hold anything from here.
    MeasureAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MeasureAddPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MeasureAddPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static MeasureAddPresenter_Factory create(
      Provider<MeasureAddContract.Model> modelProvider,
      Provider<MeasureAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MeasureAddPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * This skips MeasureAddPresenter_MembersInjector, so the caller is responsible for supplying the
   * error handler, application and app manager.
   */
  public static MeasureAddPresenter newInstance(MeasureAddContract.Model model,
      MeasureAddContract.View rootView) {
    return new MeasureAddPresenter(model, rootView);
  }
}
