/*
 * Dagger factory that builds a new MyCollectionModel on each get(), taking the repository manager
 * from its provider at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectionModel_Factory implements Factory<MyCollectionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyCollectionModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyCollectionModel get() {
    // Each call constructs a fresh model. Any reuse within a scope has to come from whatever holds
    // this factory.
    return new MyCollectionModel(repositoryManagerProvider.get());
  }

  public static MyCollectionModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyCollectionModel_Factory(repositoryManagerProvider);
  }
}
