/*
 * Injects the Application into a NewsbiaoLiaoPresenter after it is built: create wraps a provider,
 * injectMembers pulls one value from it per call and hands it to the static injectMApplication,
 * which assigns the field.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsbiaoLiaoPresenter_MembersInjector implements MembersInjector<NewsbiaoLiaoPresenter> {
  /**
   * Queried once per injectMembers call, so every injected presenter gets whatever the provider
   * returns at that moment.
   */
  private final Provider<Application> mApplicationProvider;

  public NewsbiaoLiaoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewsbiaoLiaoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new NewsbiaoLiaoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(NewsbiaoLiaoPresenter instance) {
    // Must run after the presenter's constructor; until then mApplication keeps its default of
    // null.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, so the presenter and this class must stay in the
   * same package.
   */
  public static void injectMApplication(NewsbiaoLiaoPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
