/*
 * Supplies AudioSubjectModel instances: each get() call takes a repository manager from the
 * provider and constructs a new model, and create() is a static shortcut that wraps a provider in
 * a new factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSubjectModel_Factory implements Factory<AudioSubjectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AudioSubjectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AudioSubjectModel get() {
    return new AudioSubjectModel(repositoryManagerProvider.get());
  }

  public static AudioSubjectModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AudioSubjectModel_Factory(repositoryManagerProvider);
  }
}
