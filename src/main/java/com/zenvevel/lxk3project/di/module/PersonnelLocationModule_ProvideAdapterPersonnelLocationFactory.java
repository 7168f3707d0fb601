/*
 * Supplies an AdapterPersonnelLocation by delegating to
 * PersonnelLocationModule.provideAdapterPersonnelLocation. The static helper is shared with get(),
 * so both paths apply the same check: a null from the module ends in a NullPointerException.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterPersonnelLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonnelLocationModule_ProvideAdapterPersonnelLocationFactory implements Factory<AdapterPersonnelLocation> {
  private final PersonnelLocationModule module;

  public PersonnelLocationModule_ProvideAdapterPersonnelLocationFactory(
      PersonnelLocationModule module) {
    this.module = module;
  }

  @Override
  public AdapterPersonnelLocation get() {
    // Nothing is stored between calls, so each get() depends on the module to decide whether the
    // adapter is new or reused.
    return provideAdapterPersonnelLocation(module);
  }

  public static PersonnelLocationModule_ProvideAdapterPersonnelLocationFactory create(
      PersonnelLocationModule module) {
    return new PersonnelLocationModule_ProvideAdapterPersonnelLocationFactory(module);
  }

  public static AdapterPersonnelLocation provideAdapterPersonnelLocation(
      PersonnelLocationModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapterPersonnelLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
