/*
 * Gives an AskListNewsFragment its presenter. It keeps the Provider it was built with, and each
 * injectMembers call takes a value from it and passes it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListNewsFragment_MembersInjector implements MembersInjector<AskListNewsFragment> {
  private final Provider<AskListNewsPresenter> mPresenterProvider;

  public AskListNewsFragment_MembersInjector(Provider<AskListNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskListNewsFragment> create(
      Provider<AskListNewsPresenter> mPresenterProvider) {
    return new AskListNewsFragment_MembersInjector(mPresenterProvider);

  }

  @Override
  public void injectMembers(AskListNewsFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
