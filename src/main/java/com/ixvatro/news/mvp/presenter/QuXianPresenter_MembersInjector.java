/*
 * Writes QuXianPresenter's mApplication field from a provider. Both the instance method and the
 * static method the factory calls perform the same assignment.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuXianPresenter_MembersInjector implements MembersInjector<QuXianPresenter> {
  private final Provider<Application> mApplicationProvider;

  public QuXianPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<QuXianPresenter> create(Provider<Application> mApplicationProvider) {
    return new QuXianPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(QuXianPresenter instance) {
    // Fetches the Application from the provider on each call.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(QuXianPresenter instance, Application mApplication) {
    // This requires the field to stay non-private and in this package.
    instance.mApplication = mApplication;
  }
}
