/*
 * Sets NewsListPresenter's mApplication field from a provider; injectMembers and the static
 * injectMApplication used by the factory both end in the same assignment.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListPresenter_MembersInjector implements MembersInjector<NewsListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public NewsListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewsListPresenter> create(Provider<Application> mApplicationProvider) {
    return new NewsListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(NewsListPresenter instance) {
    // The provider is queried on each call, so the presenter gets whatever Application it returns
    // at that moment.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(NewsListPresenter instance, Application mApplication) {
    // This direct write only compiles because the field is not private and this class shares its
    // package.
    instance.mApplication = mApplication;
  }
}
