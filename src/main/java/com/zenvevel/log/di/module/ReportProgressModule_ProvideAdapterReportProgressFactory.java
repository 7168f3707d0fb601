/*
 * Supplies an AdapterReportProgress to Dagger by asking ReportProgressModule for one. Both get()
 * and the static provideAdapterReportProgress take the same path, so both throw a
 * NullPointerException with the given message if the module returns null.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.ui.adapter.AdapterReportProgress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportProgressModule_ProvideAdapterReportProgressFactory implements Factory<AdapterReportProgress> {
  private final ReportProgressModule module;

  public ReportProgressModule_ProvideAdapterReportProgressFactory(ReportProgressModule module) {
    this.module = module;
  }

  @Override
  public AdapterReportProgress get() {
    // Nothing is cached here, so each get() calls the module again; whether callers share one
    // adapter depends on the module method or a scoping wrapper around this factory.
    return provideAdapterReportProgress(module);
  }

  public static ReportProgressModule_ProvideAdapterReportProgressFactory create(
      ReportProgressModule module) {
    return new ReportProgressModule_ProvideAdapterReportProgressFactory(module);
  }

  public static AdapterReportProgress provideAdapterReportProgress(ReportProgressModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapterReportProgress(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
