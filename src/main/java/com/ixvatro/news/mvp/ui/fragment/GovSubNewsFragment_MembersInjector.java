/*
 * Gives a GovSubNewsFragment its presenter, taking it from the provider passed at construction and
 * setting it through the base fragment injector.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovSubNewsFragment_MembersInjector implements MembersInjector<GovSubNewsFragment> {
  private final Provider<GovSubNewsPresenter> mPresenterProvider;

  public GovSubNewsFragment_MembersInjector(Provider<GovSubNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovSubNewsFragment> create(
      Provider<GovSubNewsPresenter> mPresenterProvider) {
    return new GovSubNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovSubNewsFragment instance) {
    // The presenter is requested at injection time, once per injectMembers call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
