/*
 * Fills two members of a MeasureFragment from two providers: the presenter goes through
 * BaseFragment's injector, and the table adapter is written straight into the fragment's
 * adapterTable field.
 */
package com.zenvevel.measure.mvp.ui.fragment;

import com.zenvevel.measure.mvp.presenter.MeasurePresenter;
import com.zenvevel.measure.mvp.ui.adapter.AdapterTable;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureFragment_MembersInjector implements MembersInjector<MeasureFragment> {
    private final Provider<MeasurePresenter> mPresenterProvider;
    private final Provider<AdapterTable> adapterTableProvider;

    public MeasureFragment_MembersInjector(
        Provider<MeasurePresenter> mPresenterProvider,
        Provider<AdapterTable> adapterTableProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterTableProvider = adapterTableProvider;
    }

    public static MembersInjector<MeasureFragment> create(
        Provider<MeasurePresenter> mPresenterProvider,
        Provider<AdapterTable> adapterTableProvider) {
        return new MeasureFragment_MembersInjector(mPresenterProvider, adapterTableProvider);
    }

    @Override
    public void injectMembers(MeasureFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // The presenter is set before the adapter, and each injectMembers call takes a fresh get
        // from both providers.
        injectAdapterTable(instance, adapterTableProvider.get());
    }

    /**
     * Assigns the field directly, which works only because adapterTable is reachable from this
     * package; a null argument is stored as is.
     */
    public static void injectAdapterTable(MeasureFragment instance, AdapterTable adapterTable) {
        instance.adapterTable = adapterTable;
    }
}
