/*
 * Produces the LaunchContract.Model binding. It takes a LaunchModel from modelProvider and passes
 * it to LaunchModule.provideLaunchModel, which returns it typed as the contract interface. get()
 * and the static helper share that path, and both throw a NullPointerException if the module
 * returns null.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.contract.LaunchContract;
import com.zenvevel.lxk3project.mvp.model.LaunchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchModule_ProvideLaunchModelFactory implements Factory<LaunchContract.Model> {
  private final LaunchModule module;

  private final Provider<LaunchModel> modelProvider;

  public LaunchModule_ProvideLaunchModelFactory(LaunchModule module,
      Provider<LaunchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LaunchContract.Model get() {
    // The LaunchModel is fetched from its provider before the module is called, so every get()
    // first requests a model.
    return provideLaunchModel(module, modelProvider.get());
  }

  public static LaunchModule_ProvideLaunchModelFactory create(LaunchModule module,
      Provider<LaunchModel> modelProvider) {
    return new LaunchModule_ProvideLaunchModelFactory(module, modelProvider);
  }

  public static LaunchContract.Model provideLaunchModel(LaunchModule instance,
      LaunchModel model) {
    return Preconditions.checkNotNull(instance.provideLaunchModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
