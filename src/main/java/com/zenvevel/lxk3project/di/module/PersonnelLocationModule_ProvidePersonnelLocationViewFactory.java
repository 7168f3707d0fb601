/*
 * Returns the PersonnelLocationContract.View that PersonnelLocationModule gives back from its
 * no-argument providePersonnelLocationView. Both get() and the static helper reach the module the
 * same way and reject a null result with a NullPointerException.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.contract.PersonnelLocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonnelLocationModule_ProvidePersonnelLocationViewFactory implements Factory<PersonnelLocationContract.View> {
  private final PersonnelLocationModule module;

  public PersonnelLocationModule_ProvidePersonnelLocationViewFactory(
      PersonnelLocationModule module) {
    this.module = module;
  }

  @Override
  public PersonnelLocationContract.View get() {
    // The module is the only input, so any view it returns for repeated calls depends on that
    // module instance.
    return providePersonnelLocationView(module);
  }

  public static PersonnelLocationModule_ProvidePersonnelLocationViewFactory create(
      PersonnelLocationModule module) {
    return new PersonnelLocationModule_ProvidePersonnelLocationViewFactory(module);
  }

  public static PersonnelLocationContract.View providePersonnelLocationView(
      PersonnelLocationModule instance) {
    return Preconditions.checkNotNull(instance.providePersonnelLocationView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
