/*
 * Sets the presenter's injected Application field, either through injectMembers using the stored
 * provider or through the static helper that the factory calls right after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListNewsPresenter_MembersInjector
    implements MembersInjector<AskListNewsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskListNewsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskListNewsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskListNewsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskListNewsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskListNewsPresenter instance, Application mApplication) {
    // Writes the package-private field directly, which only works because this class is in the
    // presenter's package.
    instance.mApplication = mApplication;
  }
}
