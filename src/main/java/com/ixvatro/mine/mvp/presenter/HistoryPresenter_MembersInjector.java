/*
 * Sets the injected mApplication field of a HistoryPresenter after construction. injectMembers
 * pulls a value from the provider on each call, while the static injectMApplication assigns a
 * given value and is what the factory calls.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryPresenter_MembersInjector
    implements MembersInjector<HistoryPresenter> {
  private final Provider<Application> mApplicationProvider;

  public HistoryPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HistoryPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new HistoryPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(HistoryPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(HistoryPresenter instance, Application mApplication) {
    // A direct field write, which works because this class shares the presenter's package and the
    // field has package access.
    instance.mApplication = mApplication;
  }
}
