/*
 * Assigns the Application to an AudioCategoryPresenter, either from the stored provider in
 * injectMembers or from a value the factory passes to the static helper after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioCategoryPresenter_MembersInjector
    implements MembersInjector<AudioCategoryPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AudioCategoryPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AudioCategoryPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AudioCategoryPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AudioCategoryPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AudioCategoryPresenter instance, Application mApplication) {
    // Direct field write on a package-private member, so this class must stay in the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
