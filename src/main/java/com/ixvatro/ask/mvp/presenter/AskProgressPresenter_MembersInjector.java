/*
 * Writes the injected Application into AskProgressPresenter's package-private field. injectMembers
 * does this with the stored provider, and the factory calls the static injectMApplication
 * directly.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskProgressPresenter_MembersInjector implements MembersInjector<AskProgressPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskProgressPresenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskProgressPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskProgressPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskProgressPresenter instance) {
    // Reads the provider on every call, so whether repeated injections get the same Application
    // depends on that provider's binding.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskProgressPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
