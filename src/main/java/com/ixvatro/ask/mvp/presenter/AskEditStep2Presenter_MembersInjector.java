/*
 * Sets the Application field of AskEditStep2Presenter from a provider, through either
 * injectMembers on a given instance or the static injectMApplication that the factory also calls.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep2Presenter_MembersInjector implements MembersInjector<AskEditStep2Presenter> {
  private final Provider<Application> mApplicationProvider;

  public AskEditStep2Presenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskEditStep2Presenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskEditStep2Presenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskEditStep2Presenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskEditStep2Presenter instance, Application mApplication) {
    // Direct assignment to a package-private field, so this class must stay in the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
