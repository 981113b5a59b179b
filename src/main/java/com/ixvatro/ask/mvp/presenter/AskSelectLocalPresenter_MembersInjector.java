/*
 * Sets AskSelectLocalPresenter's package-private mApplication. injectMembers uses the stored
 * provider, while the factory calls the static injectMApplication directly with a value it already
 * holds.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelectLocalPresenter_MembersInjector
    implements MembersInjector<AskSelectLocalPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskSelectLocalPresenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskSelectLocalPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskSelectLocalPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskSelectLocalPresenter instance) {
    // Fetches a value from the provider on each call before handing it to the static writer.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskSelectLocalPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
