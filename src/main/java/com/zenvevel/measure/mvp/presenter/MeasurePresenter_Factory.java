/*
 * Assembles MeasurePresenter objects. The factory holds five providers. On each get() it calls the
 * MeasurePresenter constructor with a model and view from the first two, then sets the error
 * handler, application and app manager through MeasurePresenter_MembersInjector's static methods
 * before returning the object. create is a static wrapper around the constructor. newInstance
 * builds a presenter without any of the three field writes.
 */
package com.zenvevel.measure.mvp.presenter;

import android.app.Application;

import com.zenvevel.measure.mvp.contract.MeasureContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeasurePresenter_Factory implements Factory<MeasurePresenter> {
  /**
   * Together with the view provider, this is the only provider consulted before the presenter is
   * constructed.
   */
  private final Provider<MeasureContract.Model> modelProvider;

  private final Provider<MeasureContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MeasurePresenter_Factory(
      Provider<MeasureContract.Model> modelProvider,
      Provider<MeasureContract.View> rootViewProvider,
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
  public MeasurePresenter get() {
    // There is no stored instance, so each get() call yields a new presenter and asks every
    // provider for a value once.
    MeasurePresenter instance = new MeasurePresenter(modelProvider.get(), rootViewProvider.get());
    // The order is constructor, then error handler, application, app manager. Code inside the
    // MeasurePresenter constructor therefore cannot rely on these three fields being set here.
    MeasurePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MeasurePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MeasurePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static MeasurePresenter_Factory create(
      Provider<MeasureContract.Model> modelProvider,
      Provider<MeasureContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MeasurePresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Because MeasurePresenter_MembersInjector is not used, the caller must supply the error
   * handler, application and app manager.
   */
  public static MeasurePresenter newInstance(MeasureContract.Model model,
      MeasureContract.View rootView) {
    return new MeasurePresenter(model, rootView);
  }
}
