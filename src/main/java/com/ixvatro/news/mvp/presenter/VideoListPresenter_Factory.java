/*
 * Builds VideoListPresenter instances for Dagger. get constructs the presenter from the model and
 * view providers, then sets mApplication through the members injector. Providers are queried only
 * inside get, each once per call.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.VideoListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final Provider<VideoListContract.Model> modelProvider;

  private final Provider<VideoListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public VideoListPresenter_Factory(
      Provider<VideoListContract.Model> modelProvider,
      Provider<VideoListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VideoListPresenter get() {
    // Must run before injection, which needs the returned instance.
    VideoListPresenter instance =
        newVideoListPresenter(modelProvider.get(), rootViewProvider.get());
    VideoListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Keeps the providers without calling them; values are fetched in get.
   */
  public static VideoListPresenter_Factory create(
      Provider<VideoListContract.Model> modelProvider,
      Provider<VideoListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new VideoListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Plain constructor call; mApplication remains null unless injected afterwards.
   */
  public static VideoListPresenter newVideoListPresenter(
      VideoListContract.Model model, VideoListContract.View rootView) {
    return new VideoListPresenter(model, rootView);
  }
}
