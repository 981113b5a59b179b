/*
 * Supplies a ReCommendFragment with its presenter. The injector keeps a Provider, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ReCommendFragment_MembersInjector implements MembersInjector<ReCommendFragment> {
  private final Provider<ReCommendPresenter> mPresenterProvider;

  public ReCommendFragment_MembersInjector(Provider<ReCommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReCommendFragment> create(
      Provider<ReCommendPresenter> mPresenterProvider) {
    return new ReCommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReCommendFragment instance) {
    // get is called on every injection, so the Provider's scope decides whether fragments share a
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
