/*
 * Supplies HomeContract.Model to the dependency graph. get pulls a HomeModel from the held
 * provider and hands it to HomeModule.provideHomeModel. The static create and provideHomeModel
 * allow building the factory or running the provision directly.
 */
package com.zenvevel.measure.di.module;

import com.zenvevel.measure.mvp.contract.HomeContract;
import com.zenvevel.measure.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeContract.Model> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideHomeModelFactory(HomeModule module, Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeContract.Model get() {
    // The HomeModel provider is asked on every call, so reuse of one instance depends only on that
    // provider's scoping.
    return provideHomeModel(module, modelProvider.get());
  }

  public static HomeModule_ProvideHomeModelFactory create(HomeModule module, Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  public static HomeContract.Model provideHomeModel(HomeModule module, HomeModel model) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideHomeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
