/*
 * Fills the injected fields of a ReportProgressActivity from three providers: the presenter, an
 * AdapterReportProgress and an AdapterReportRockChange. injectMembers takes one value from each
 * provider and writes it onto the activity. The presenter goes through
 * BaseActivity_MembersInjector, and the two adapters go through this class's static setters. Each
 * call asks the providers again, so injecting twice may assign different objects.
 */
package com.zenvevel.log.mvp.ui.activity;

import com.zenvevel.log.mvp.presenter.ReportProgressPresenter;
import com.zenvevel.log.mvp.ui.adapter.AdapterReportProgress;
import com.zenvevel.log.mvp.ui.adapter.AdapterReportRockChange;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportProgressActivity_MembersInjector implements MembersInjector<ReportProgressActivity> {
  private final Provider<ReportProgressPresenter> mPresenterProvider;

  private final Provider<AdapterReportProgress> adapterReportProgressProvider;

  private final Provider<AdapterReportRockChange> adapterReportRockChangeProvider;

  public ReportProgressActivity_MembersInjector(
      Provider<ReportProgressPresenter> mPresenterProvider,
      Provider<AdapterReportProgress> adapterReportProgressProvider,
      Provider<AdapterReportRockChange> adapterReportRockChangeProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterReportProgressProvider = adapterReportProgressProvider;
    this.adapterReportRockChangeProvider = adapterReportRockChangeProvider;
  }

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public static MembersInjector<ReportProgressActivity> create(
      Provider<ReportProgressPresenter> mPresenterProvider,
      Provider<AdapterReportProgress> adapterReportProgressProvider,
      Provider<AdapterReportRockChange> adapterReportRockChangeProvider) {
    return new ReportProgressActivity_MembersInjector(mPresenterProvider, adapterReportProgressProvider, adapterReportRockChangeProvider);
  }

  @Override
  public void injectMembers(ReportProgressActivity instance) {
    // The order is fixed: presenter, then progress adapter, then rock-change adapter, so any side
    // effect of a provider's get() happens in that sequence.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterReportProgress(instance, adapterReportProgressProvider.get());
    injectAdapterReportRockChange(instance, adapterReportRockChangeProvider.get());
  }

  public static void injectAdapterReportProgress(ReportProgressActivity instance,
      AdapterReportProgress adapterReportProgress) {
    // Writes the field directly, so adapterReportProgress must be visible from this package for
    // this line to compile.
    instance.adapterReportProgress = adapterReportProgress;
  }

  public static void injectAdapterReportRockChange(ReportProgressActivity instance,
      AdapterReportRockChange adapterReportRockChange) {
    instance.adapterReportRockChange = adapterReportRockChange;
  }
}
