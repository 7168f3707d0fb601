/*
 * Supplies DesignComparisonAddPresenter objects to Dagger. get() builds the presenter from a
 * contract Model and View, then fills its error handler, Application and AppManager fields through
 * DesignComparisonAddPresenter_MembersInjector's static setters. The five providers are fixed when
 * the factory is made, either by the constructor or by create(), and get() asks each of them for a
 * value on every call. newInstance performs only the constructor step.
 */
package com.zenvevel.material.mvp.presenter;

import android.app.Application;

import com.zenvevel.material.mvp.contract.DesignComparisonAddContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DesignComparisonAddPresenter_Factory implements Factory<DesignComparisonAddPresenter> {
  private final Provider<DesignComparisonAddContract.Model> modelProvider;

  private final Provider<DesignComparisonAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DesignComparisonAddPresenter_Factory(Provider<DesignComparisonAddContract.Model> modelProvider,
      Provider<DesignComparisonAddContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public DesignComparisonAddPresenter get() {
    // Model and view are passed into the constructor, so both are resolved before any field is
    // touched. The three fields can only be set once the object exists.
    DesignComparisonAddPresenter instance = new DesignComparisonAddPresenter(modelProvider.get(), rootViewProvider.get());
    DesignComparisonAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DesignComparisonAddPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    DesignComparisonAddPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static DesignComparisonAddPresenter_Factory create(Provider<DesignComparisonAddContract.Model> modelProvider,
      Provider<DesignComparisonAddContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    return new DesignComparisonAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * The presenter returned here has mErrorHandler, mApplication and mAppManager unset. A caller
   * that needs them must apply the members injector or the static setters itself.
   */
  public static DesignComparisonAddPresenter newInstance(DesignComparisonAddContract.Model model,
      DesignComparisonAddContract.View rootView) {
    return new DesignComparisonAddPresenter(model, rootView);
  }
}
