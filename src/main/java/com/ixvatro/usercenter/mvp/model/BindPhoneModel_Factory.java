/*
 * Builds BindPhoneModel instances for Dagger. Each get call constructs a new model and asks the
 * stored Provider for a repository manager at that moment instead of caching one.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneModel_Factory implements Factory<BindPhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BindPhoneModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BindPhoneModel get() {
    return new BindPhoneModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, which wraps the given Provider without calling it.
   */
  public static BindPhoneModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BindPhoneModel_Factory(repositoryManagerProvider);
  }
}
