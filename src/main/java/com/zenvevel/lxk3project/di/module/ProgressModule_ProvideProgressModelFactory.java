/*
 * Builds the ProgressContract.Model binding. get() takes a ProgressModel from modelProvider and
 * passes it to ProgressModule.provideProgressModel, which returns it as the contract interface.
 */
package com.zenvevel.lxk3project.di.module;

import com.zenvevel.lxk3project.mvp.contract.ProgressContract;
import com.zenvevel.lxk3project.mvp.model.ProgressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressModule_ProvideProgressModelFactory implements Factory<ProgressContract.Model> {
  private final ProgressModule module;

  private final Provider<ProgressModel> modelProvider;

  public ProgressModule_ProvideProgressModelFactory(ProgressModule module,
      Provider<ProgressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProgressContract.Model get() {
    // The provider runs before the module method, so a failure in building ProgressModel surfaces
    // here before the module is reached.
    return provideProgressModel(module, modelProvider.get());
  }

  public static ProgressModule_ProvideProgressModelFactory create(ProgressModule module,
      Provider<ProgressModel> modelProvider) {
    return new ProgressModule_ProvideProgressModelFactory(module, modelProvider);
  }

  public static ProgressContract.Model provideProgressModel(ProgressModule instance,
      ProgressModel model) {
    // The module's result is checked, not the incoming model: a null from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProgressModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
