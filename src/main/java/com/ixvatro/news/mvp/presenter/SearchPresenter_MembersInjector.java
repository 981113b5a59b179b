/*
 * Sets SearchPresenter's mApplication field from a provider. injectMembers and the static
 * injectMApplication both end in the same assignment.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<Application> mApplicationProvider;

  public SearchPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<Application> mApplicationProvider) {
    return new SearchPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // The Application is fetched from the provider on each call.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(SearchPresenter instance, Application mApplication) {
    // This requires the field to stay non-private and in this package.
    instance.mApplication = mApplication;
  }
}
