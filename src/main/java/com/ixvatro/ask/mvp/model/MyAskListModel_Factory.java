/*
 * Dagger factory that turns a repository manager provider into new MyAskListModel instances, one
 * per get call.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAskListModel_Factory implements Factory<MyAskListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyAskListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyAskListModel get() {
    // The provider is consulted at call time, so the model receives whatever manager the provider
    // supplies then.
    return new MyAskListModel(repositoryManagerProvider.get());
  }

  public static MyAskListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyAskListModel_Factory(repositoryManagerProvider);
  }
}
