/*
 * Creates MaterialChartPresenter objects for Dagger. get() constructs the presenter from a
 * MaterialChartContract Model and View, then uses MaterialChartPresenter_MembersInjector's static
 * setters to fill the RxErrorHandler, Application and AppManager fields. The factory keeps its
 * five providers from construction or create(), and get() asks each of them for a value on every
 * call. newInstance returns a presenter without those three fields.
 */
package com.zenvevel.material.mvp.presenter;

import android.app.Application;

import com.zenvevel.material.mvp.contract.MaterialChartContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Two providers are for constructor arguments and three are for fields set after construction.
 * This split mirrors the order that get() follows.
 */
public final class MaterialChartPresenter_Factory implements Factory<MaterialChartPresenter> {
  private final Provider<MaterialChartContract.Model> modelProvider;
  private final Provider<MaterialChartContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public MaterialChartPresenter_Factory(Provider<MaterialChartContract.Model> modelProvider,
      Provider<MaterialChartContract.View> rootViewProvider, 
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, 
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public MaterialChartPresenter get() {
    // The model and view are resolved inside this call, so any failure in their providers happens
    // before any field is assigned.
    MaterialChartPresenter instance =
        new MaterialChartPresenter(modelProvider.get(), rootViewProvider.get());
    MaterialChartPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    MaterialChartPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    // This is the last of the three assignments. After it, the presenter holds every dependency
    // that get() supplies.
    MaterialChartPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  public static MaterialChartPresenter_Factory create(
      Provider<MaterialChartContract.Model> modelProvider,
      Provider<MaterialChartContract.View> rootViewProvider, 
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, 
      Provider<AppManager> mAppManagerProvider) {
    return new MaterialChartPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Proxies {@link MaterialChartPresenter#MaterialChartPresenter(MaterialChartContract.Model,
   * MaterialChartContract.View)}.
   */
  public static MaterialChartPresenter newInstance(
      MaterialChartContract.Model model, MaterialChartContract.View rootView) {
    // The three fields stay unset here. They must be filled through the members injector, or its
    // static setters, before use.
    return new MaterialChartPresenter(model, rootView);
  }
}
