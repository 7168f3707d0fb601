/*
 * Builds ProgressPresenter objects for Dagger. get() first constructs the presenter from a model
 * and a view, then sets the error handler, application and app manager fields through the static
 * methods of ProgressPresenter_MembersInjector. Field assignment can only happen after
 * construction, because it writes into the new instance. Each get() call asks every provider
 * again, so whether two presenters share a dependency depends on how those providers are scoped.
 */
package com.zenvevel.lxk3project.mvp.presenter;

import android.app.Application;

import com.zenvevel.lxk3project.mvp.contract.ProgressContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per dependency: the first two feed the constructor and the last three feed
 * field injection.
 */
public final class ProgressPresenter_Factory implements Factory<ProgressPresenter> {
  private final Provider<ProgressContract.Model> modelProvider;

  private final Provider<ProgressContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ProgressPresenter_Factory(
      Provider<ProgressContract.Model> modelProvider,
      Provider<ProgressContract.View> rootViewProvider,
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
  public ProgressPresenter get() {
    // Only the model and the view go through the constructor; the other three dependencies are not
    // available until the field writes below.
    ProgressPresenter instance = new ProgressPresenter(modelProvider.get(), rootViewProvider.get());
    // The three fields are written in a fixed order, error handler then application then app
    // manager, with one provider lookup each per presenter.
    ProgressPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ProgressPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ProgressPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the five providers without calling any of them; no dependency is
   * resolved until get() runs.
   */
  public static ProgressPresenter_Factory create(
      Provider<ProgressContract.Model> modelProvider,
      Provider<ProgressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ProgressPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Unlike get(), this leaves out the field injection, so the caller must set the three fields,
   * for example with ProgressPresenter_MembersInjector.injectMembers.
   */
  public static ProgressPresenter newInstance(
      ProgressContract.Model model, ProgressContract.View rootView) {
    return new ProgressPresenter(model, rootView);
  }
}
