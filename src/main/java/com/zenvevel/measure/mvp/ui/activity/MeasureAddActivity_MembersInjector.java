/*
 * Gives each MeasureAddActivity a presenter: create or the constructor stores a
 * MeasureAddPresenter provider, and injectMembers pulls one instance from it and sets it through
 * BaseActivity's presenter injector.
 */
package com.zenvevel.measure.mvp.ui.activity;

import com.zenvevel.measure.mvp.presenter.MeasureAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureAddActivity_MembersInjector implements MembersInjector<MeasureAddActivity> {
    private final Provider<MeasureAddPresenter> mPresenterProvider;

    public MeasureAddActivity_MembersInjector(Provider<MeasureAddPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MeasureAddActivity> create(Provider<MeasureAddPresenter> mPresenterProvider) {
        return new MeasureAddActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MeasureAddActivity instance) {
        // The provider is queried on every call, and get is invoked on it directly, so it must not
        // be null.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
