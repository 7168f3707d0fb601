/*
 * Fills two members of an existing PersonnelLocationActivity. The presenter goes through
 * BaseActivity_MembersInjector, because that field lives on the base activity. The
 * AdapterPersonnelLocation adapter is written directly to the activity's own field. Each
 * injectMembers call draws one value from each provider.
 */
package com.zenvevel.lxk3project.mvp.ui.activity;

import com.zenvevel.lxk3project.mvp.presenter.PersonnelLocationPresenter;
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterPersonnelLocation;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonnelLocationActivity_MembersInjector implements MembersInjector<PersonnelLocationActivity> {
  private final Provider<PersonnelLocationPresenter> mPresenterProvider;

  private final Provider<AdapterPersonnelLocation> adapterPersonnelLocationProvider;

  public PersonnelLocationActivity_MembersInjector(
      Provider<PersonnelLocationPresenter> mPresenterProvider,
      Provider<AdapterPersonnelLocation> adapterPersonnelLocationProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterPersonnelLocationProvider = adapterPersonnelLocationProvider;
  }

  public static MembersInjector<PersonnelLocationActivity> create(
      Provider<PersonnelLocationPresenter> mPresenterProvider,
      Provider<AdapterPersonnelLocation> adapterPersonnelLocationProvider) {
    return new PersonnelLocationActivity_MembersInjector(mPresenterProvider, adapterPersonnelLocationProvider);
  }

  /**
   * The presenter is set before the adapter; activity code that uses both should run only after
   * this method returns.
   */
  @Override
  public void injectMembers(PersonnelLocationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterPersonnelLocation(instance, adapterPersonnelLocationProvider.get());
  }

  /**
   * The direct assignment needs the adapterPersonnelLocation field to be visible from this
   * package; it is static so other injection code can set the adapter without a provider.
   */
  public static void injectAdapterPersonnelLocation(
      PersonnelLocationActivity instance, AdapterPersonnelLocation adapterPersonnelLocation) {
    instance.adapterPersonnelLocation = adapterPersonnelLocation;
  }
}
