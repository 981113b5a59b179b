/*
 * Sets the injected mApplication field of a FeedBackPresenter after construction. injectMembers
 * pulls a value from the provider on each call, while the static injectMApplication assigns a
 * given value directly and is what the factory uses.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackPresenter_MembersInjector implements MembersInjector<FeedBackPresenter> {
  private final Provider<Application> mApplicationProvider;

  public FeedBackPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FeedBackPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new FeedBackPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(FeedBackPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(FeedBackPresenter instance, Application mApplication) {
    // A direct field write, which works because this class shares the presenter's package and the
    // field has package access.
    instance.mApplication = mApplication;
  }
}
