/*
 * Dagger factory that builds AskSelecProvinceModel objects, resolving the repository manager
 * provider on each get call.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelecProvinceModel_Factory implements Factory<AskSelecProvinceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskSelecProvinceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskSelecProvinceModel get() {
    // The provider is asked anew on every call and a fresh model is returned; this factory applies
    // no scoping.
    return new AskSelecProvinceModel(repositoryManagerProvider.get());
  }

  public static AskSelecProvinceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskSelecProvinceModel_Factory(repositoryManagerProvider);
  }
}
