/*
 * Produces DesignComparisonPresenter objects for Dagger. get() builds the presenter from a
 * DesignComparisonContract Model and View, then sets its error handler, Application and AppManager
 * through DesignComparisonPresenter_MembersInjector's static setters. The five providers are fixed
 * when the factory is created and are queried again on each get() call. newInstance covers only
 * the constructor step and injects no fields.
 */
package com.zenvevel.material.mvp.presenter;

import android.app.Application;

import com.zenvevel.material.mvp.contract.DesignComparisonContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The model and view providers feed the constructor. The other three providers feed the fields
 * assigned after construction.
 */
public final class DesignComparisonPresenter_Factory implements Factory<DesignComparisonPresenter> {
  private final Provider<DesignComparisonContract.Model> modelProvider;
  private final Provider<DesignComparisonContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public DesignComparisonPresenter_Factory(Provider<DesignComparisonContract.Model> modelProvider,
      Provider<DesignComparisonContract.View> rootViewProvider, 
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, 
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public DesignComparisonPresenter get() {
    // The constructor runs first, because the three setters below need an existing instance. The
    // fields are therefore unset inside the constructor.
    DesignComparisonPresenter instance =
        new DesignComparisonPresenter(modelProvider.get(), rootViewProvider.get());
    DesignComparisonPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    DesignComparisonPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    // AppManager is set last. Since get() returns only after all three assignments, callers never
    // see a partly filled presenter.
    DesignComparisonPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  public static DesignComparisonPresenter_Factory create(
      Provider<DesignComparisonContract.Model> modelProvider,
      Provider<DesignComparisonContract.View> rootViewProvider, 
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, 
      Provider<AppManager> mAppManagerProvider) {
    return new DesignComparisonPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Proxies {@link DesignComparisonPresenter#DesignComparisonPresenter(
   *DesignComparisonContract.Model, DesignComparisonContract.View)}.
   */
  public static DesignComparisonPresenter newInstance(
      DesignComparisonContract.Model model, DesignComparisonContract.View rootView) {
    // Callers of this method receive a presenter without its error handler, Application or
    // AppManager. Those fields have to be supplied separately.
    return new DesignComparisonPresenter(model, rootView);
  }
}
