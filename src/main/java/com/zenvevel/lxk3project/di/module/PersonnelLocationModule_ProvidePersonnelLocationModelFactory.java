/*
 * Produces the PersonnelLocationContract.Model binding from a concrete PersonnelLocationModel.
 * get() first takes a model from modelProvider, then passes it to
 * PersonnelLocationModule.providePersonnelLocationModel, which returns it as the contract type.
 * The static helper lets callers supply the model directly, skipping the provider.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.contract.PersonnelLocationContract;
import com.zenvevel.lxk3project.mvp.model.PersonnelLocationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonnelLocationModule_ProvidePersonnelLocationModelFactory implements Factory<PersonnelLocationContract.Model> {
  private final PersonnelLocationModule module;

  /**
   * Resolved on every get(), never in the constructor, so building this factory creates no model.
   */
  private final Provider<PersonnelLocationModel> modelProvider;

  public PersonnelLocationModule_ProvidePersonnelLocationModelFactory(
      PersonnelLocationModule module, Provider<PersonnelLocationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonnelLocationContract.Model get() {
    return providePersonnelLocationModel(module, modelProvider.get());
  }

  public static PersonnelLocationModule_ProvidePersonnelLocationModelFactory create(
      PersonnelLocationModule module, Provider<PersonnelLocationModel> modelProvider) {
    return new PersonnelLocationModule_ProvidePersonnelLocationModelFactory(module, modelProvider);
  }

  public static PersonnelLocationContract.Model providePersonnelLocationModel(
      PersonnelLocationModule instance, PersonnelLocationModel model) {
    // A null from the module throws a NullPointerException with this message instead of returning
    // null.
    return Preconditions.checkNotNull(instance.providePersonnelLocationModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
