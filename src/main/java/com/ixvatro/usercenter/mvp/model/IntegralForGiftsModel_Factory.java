/*
 * Builds IntegralForGiftsModel instances for Dagger. Each get call creates a new model from the
 * repository manager that the stored Provider supplies at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralForGiftsModel_Factory implements Factory<IntegralForGiftsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IntegralForGiftsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public IntegralForGiftsModel get() {
    return new IntegralForGiftsModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. The Provider is only stored here and is not called until
   * get is used.
   */
  public static IntegralForGiftsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IntegralForGiftsModel_Factory(repositoryManagerProvider);
  }
}
