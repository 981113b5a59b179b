/*
 * Builds ChangeNickNameModel instances for Dagger. Each get call creates a new model from whatever
 * repository manager the stored Provider returns at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNickNameModel_Factory implements Factory<ChangeNickNameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ChangeNickNameModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ChangeNickNameModel get() {
    return new ChangeNickNameModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the Provider and does not call it until
   * get is used.
   */
  public static ChangeNickNameModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ChangeNickNameModel_Factory(repositoryManagerProvider);
  }
}
