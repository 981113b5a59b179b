/*
 * Sets the Application field on an existing TikTokPresenter. The factory reuses the static
 * injectMApplication, so construction through either path ends with the same field value.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TikTokPresenter_MembersInjector implements MembersInjector<TikTokPresenter> {
  private final Provider<Application> mApplicationProvider;

  public TikTokPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TikTokPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new TikTokPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(TikTokPresenter instance) {
    // Pulls a value from the provider on each call, replacing whatever was there.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct write to the package-visible field, possible only from the presenter's package.
   */
  public static void injectMApplication(TikTokPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
