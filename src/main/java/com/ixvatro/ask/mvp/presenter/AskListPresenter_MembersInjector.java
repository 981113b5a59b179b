/*
 * Sets the Application field of AskListPresenter from a provider, either through injectMembers on
 * a given instance or through the static injectMApplication that the factory calls.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListPresenter_MembersInjector implements MembersInjector<AskListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskListPresenter instance, Application mApplication) {
    // Assigns the package-private field directly, so this class has to share the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
