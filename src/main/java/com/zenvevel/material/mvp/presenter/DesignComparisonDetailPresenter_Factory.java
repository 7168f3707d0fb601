/*
 * Creates DesignComparisonDetailPresenter objects for Dagger. get() constructs the presenter with
 * a DesignComparisonDetailContract Model and View, then injects an RxErrorHandler, an Application
 * and an AppManager through the static setters of DesignComparisonDetailPresenter_MembersInjector.
 * The providers are stored once and asked for values again on each get() call. create() and the
 * constructor are interchangeable ways to build the factory, and newInstance skips the three field
 * assignments.
 */
package com.zenvevel.material.mvp.presenter;

import android.app.Application;

import com.zenvevel.material.mvp.contract.DesignComparisonDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * These providers are held for the factory's whole life. Only get() reads them, never the
 * constructor.
 */
public final class DesignComparisonDetailPresenter_Factory implements Factory<DesignComparisonDetailPresenter> {
  private final Provider<DesignComparisonDetailContract.Model> modelProvider;
  private final Provider<DesignComparisonDetailContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public DesignComparisonDetailPresenter_Factory(
      Provider<DesignComparisonDetailContract.Model> modelProvider,
      Provider<DesignComparisonDetailContract.View> rootViewProvider, 
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, 
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public DesignComparisonDetailPresenter get() {
    // The view and model must be resolved before construction, because the presenter's constructor
    // is the only place shown where they are set.
    DesignComparisonDetailPresenter instance =
        new DesignComparisonDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Field assignment runs after construction, so these fields are still unset during the
    // constructor. Code in the constructor cannot use the error handler, Application or
    // AppManager.
    DesignComparisonDetailPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    DesignComparisonDetailPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    DesignComparisonDetailPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  public static DesignComparisonDetailPresenter_Factory create(
      Provider<DesignComparisonDetailContract.Model> modelProvider,
      Provider<DesignComparisonDetailContract.View> rootViewProvider, 
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, 
      Provider<AppManager> mAppManagerProvider) {
    return new DesignComparisonDetailPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Proxies {@link DesignComparisonDetailPresenter#DesignComparisonDetailPresenter(
   *DesignComparisonDetailContract.Model, DesignComparisonDetailContract.View)}.
   */
  public static DesignComparisonDetailPresenter newInstance(
      DesignComparisonDetailContract.Model model, DesignComparisonDetailContract.View rootView) {
    // The result has only its model and view. The three injected fields stay at their defaults
    // until someone calls the members injector or the static setters.
    return new DesignComparisonDetailPresenter(model, rootView);
  }
}
