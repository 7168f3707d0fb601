/*
 * Sets the presenter on a LaunchActivity by delegating to
 * BaseActivity_MembersInjector.injectMPresenter, so the field being written belongs to the base
 * activity type rather than LaunchActivity. The activity must already exist; this only fills in
 * the field.
 */
package com.zenvevel.lxk3project.mvp.ui.activity;

import com.zenvevel.lxk3project.mvp.presenter.LaunchPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LaunchPresenter> mPresenterProvider;

  public LaunchActivity_MembersInjector(Provider<LaunchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<LaunchPresenter> mPresenterProvider) {
    return new LaunchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // One provider lookup per call; there are no other members to set.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
