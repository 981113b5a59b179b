/*
 * Gives a GovRecommendFragment its presenter. injectMembers pulls one from the provider held since
 * construction and sets it through the base fragment injector.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovRecommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovRecommendFragment_MembersInjector implements MembersInjector<GovRecommendFragment> {
  private final Provider<GovRecommendPresenter> mPresenterProvider;

  public GovRecommendFragment_MembersInjector(Provider<GovRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovRecommendFragment> create(
      Provider<GovRecommendPresenter> mPresenterProvider) {
    return new GovRecommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovRecommendFragment instance) {
    // The provider is called once per injection, and its scope decides whether the instance is
    // shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
