/*
 * Gives a GovDetailCategoryNewsFragment its presenter. Each injectMembers call takes one from the
 * provider held since construction and passes it to the base fragment injector, which sets
 * mPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovDetailCategoryNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovDetailCategoryNewsFragment_MembersInjector implements MembersInjector<GovDetailCategoryNewsFragment> {
  private final Provider<GovDetailCategoryNewsPresenter> mPresenterProvider;

  public GovDetailCategoryNewsFragment_MembersInjector(
      Provider<GovDetailCategoryNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovDetailCategoryNewsFragment> create(
      Provider<GovDetailCategoryNewsPresenter> mPresenterProvider) {
    return new GovDetailCategoryNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovDetailCategoryNewsFragment instance) {
    // The presenter is fetched at injection time, so the provider's scope decides whether
    // fragments share one instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
