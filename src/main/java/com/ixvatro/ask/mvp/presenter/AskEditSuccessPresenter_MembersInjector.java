/*
 * Fills the Application field of AskEditSuccessPresenter from a provider, either through
 * injectMembers on an existing instance or through the static injectMApplication used by the
 * factory.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditSuccessPresenter_MembersInjector implements MembersInjector<AskEditSuccessPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskEditSuccessPresenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskEditSuccessPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskEditSuccessPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskEditSuccessPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskEditSuccessPresenter instance, Application mApplication) {
    // Assigns the package-private field directly, which ties this class to the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
