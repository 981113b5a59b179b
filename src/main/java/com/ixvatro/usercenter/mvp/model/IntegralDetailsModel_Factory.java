/*
 * Builds IntegralDetailsModel instances for Dagger. Each get call creates a new model from the
 * repository manager that the stored Provider returns at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralDetailsModel_Factory implements Factory<IntegralDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IntegralDetailsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public IntegralDetailsModel get() {
    return new IntegralDetailsModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the Provider and does not call it until
   * get is used.
   */
  public static IntegralDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IntegralDetailsModel_Factory(repositoryManagerProvider);
  }
}
