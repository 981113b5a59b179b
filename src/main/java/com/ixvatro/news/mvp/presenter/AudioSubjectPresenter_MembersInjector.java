/*
 * Fills the Application field of an AudioSubjectPresenter, either through injectMembers using its
 * provider or through the static helper the factory calls after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioSubjectPresenter_MembersInjector
    implements MembersInjector<AudioSubjectPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AudioSubjectPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AudioSubjectPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AudioSubjectPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AudioSubjectPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AudioSubjectPresenter instance, Application mApplication) {
    // Writes the package-private field directly, so this class has to live in the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
