/*
 * Fills the presenter's Application field from a provider, either through injectMembers on an
 * existing instance or through the static injectMApplication that the factory calls directly.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep1Presenter_MembersInjector implements MembersInjector<AskEditStep1Presenter> {
  private final Provider<Application> mApplicationProvider;

  public AskEditStep1Presenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskEditStep1Presenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskEditStep1Presenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskEditStep1Presenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskEditStep1Presenter instance, Application mApplication) {
    // Writes the package-private field directly, which only works from the presenter's own
    // package.
    instance.mApplication = mApplication;
  }
}
