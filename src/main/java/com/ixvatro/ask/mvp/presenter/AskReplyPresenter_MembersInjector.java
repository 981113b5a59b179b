/*
 * Fills AskReplyPresenter's package-private mApplication field. injectMembers takes the value from
 * the stored provider, while the factory calls the static writer with a value it has already
 * fetched.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskReplyPresenter_MembersInjector implements MembersInjector<AskReplyPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskReplyPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskReplyPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskReplyPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskReplyPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so the factory can inject a presenter it has just built without creating an injector
   * instance first.
   */
  public static void injectMApplication(AskReplyPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
