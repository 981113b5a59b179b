/*
 * Assigns the Application to a GovDetailCategoryNewsPresenter, either from the stored provider
 * through injectMembers or from a value passed to the static helper by the factory after it
 * constructs the presenter.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovDetailCategoryNewsPresenter_MembersInjector
    implements MembersInjector<GovDetailCategoryNewsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovDetailCategoryNewsPresenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovDetailCategoryNewsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovDetailCategoryNewsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovDetailCategoryNewsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      GovDetailCategoryNewsPresenter instance, Application mApplication) {
    // Direct assignment to a package-private field, which ties this class to the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
