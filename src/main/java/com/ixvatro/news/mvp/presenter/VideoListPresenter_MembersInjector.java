/*
 * Sets the Application field on an already built VideoListPresenter. The factory reuses the static
 * injectMApplication, so both paths assign the field the same way.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListPresenter_MembersInjector implements MembersInjector<VideoListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public VideoListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VideoListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new VideoListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    // Asks the provider on every call and replaces any earlier value.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly from within the presenter's package.
   */
  public static void injectMApplication(VideoListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
