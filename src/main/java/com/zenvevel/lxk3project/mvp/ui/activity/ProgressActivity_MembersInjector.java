/*
 * Fills two members of an existing ProgressActivity. The presenter is set through the base
 * activity's injector, and the AdapterProgress adapter is assigned straight to the activity's
 * field. injectMembers calls each provider once per call, setting the presenter first and the
 * adapter second.
 */
package com.zenvevel.lxk3project.mvp.ui.activity;

import com.zenvevel.lxk3project.mvp.presenter.ProgressPresenter;
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterProgress;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressActivity_MembersInjector implements MembersInjector<ProgressActivity> {
  private final Provider<ProgressPresenter> mPresenterProvider;

  private final Provider<AdapterProgress> adapterProgressProvider;

  public ProgressActivity_MembersInjector(
      Provider<ProgressPresenter> mPresenterProvider,
      Provider<AdapterProgress> adapterProgressProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProgressProvider = adapterProgressProvider;
  }

  public static MembersInjector<ProgressActivity> create(
      Provider<ProgressPresenter> mPresenterProvider,
      Provider<AdapterProgress> adapterProgressProvider) {
    return new ProgressActivity_MembersInjector(mPresenterProvider, adapterProgressProvider);
  }

  /**
   * Both fields are set when this returns; a second call asks the providers again and may replace
   * either object.
   */
  @Override
  public void injectMembers(ProgressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterProgress(instance, adapterProgressProvider.get());
  }

  /**
   * Writes the adapterProgress field directly, so that field has to stay accessible to this
   * package.
   */
  public static void injectAdapterProgress(
      ProgressActivity instance, AdapterProgress adapterProgress) {
    instance.adapterProgress = adapterProgress;
  }
}
