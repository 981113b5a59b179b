/*
 * Dagger factory for MyPointsModel. It keeps a provider of the repository manager and calls it
 * once per get(), so each call yields a new model.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPointsModel_Factory implements Factory<MyPointsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyPointsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyPointsModel get() {
    return new MyPointsModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MyPointsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyPointsModel_Factory(repositoryManagerProvider);
  }
}
