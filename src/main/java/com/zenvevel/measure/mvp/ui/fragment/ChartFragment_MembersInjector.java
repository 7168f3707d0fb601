/*
 * Injects a ChartPresenter into a ChartFragment: the stored provider is asked for an instance on
 * each injectMembers call, and BaseFragment's injector writes it into the fragment's presenter
 * field.
 */
package com.zenvevel.measure.mvp.ui.fragment;

import com.zenvevel.measure.mvp.presenter.ChartPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
    private final Provider<ChartPresenter> mPresenterProvider;

    public ChartFragment_MembersInjector(Provider<ChartPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChartFragment> create(Provider<ChartPresenter> mPresenterProvider) {
        return new ChartFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChartFragment instance) {
        // There is one provider lookup per injection, so a fragment injected twice gets whatever
        // the provider returns the second time.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
