/*
 * Supplies a HomeActivity with its presenter: it keeps a HomePresenter provider and, whenever
 * Dagger calls injectMembers, passes one provided instance to the presenter setter from
 * BaseActivity's injector.
 */
package com.zenvevel.measure.mvp.ui.activity;

import com.zenvevel.measure.mvp.presenter.HomePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<HomePresenter> mPresenterProvider;

    public HomeActivity_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<HomePresenter> mPresenterProvider) {
        return new HomeActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // Each call asks the provider again, so whether activities share a presenter depends on
        // the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
