/*
 * Dagger factory for VideoListModel that stores the repository manager provider and pulls a value
 * from it only inside get(), passing it to the model's constructor.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListModel_Factory implements Factory<VideoListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public VideoListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public VideoListModel get() {
    // A new model is constructed on every call; nothing here caches the instance.
    return new VideoListModel(repositoryManagerProvider.get());
  }

  public static VideoListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new VideoListModel_Factory(repositoryManagerProvider);
  }
}
