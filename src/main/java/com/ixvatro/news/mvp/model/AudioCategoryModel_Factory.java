/*
 * Supplies AudioCategoryModel instances: each get() call takes a repository manager from the
 * provider and constructs a new model, and the static create() wraps a provider in a new factory
 * the same way the constructor does.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioCategoryModel_Factory implements Factory<AudioCategoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AudioCategoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AudioCategoryModel get() {
    return new AudioCategoryModel(repositoryManagerProvider.get());
  }

  public static AudioCategoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AudioCategoryModel_Factory(repositoryManagerProvider);
  }
}
