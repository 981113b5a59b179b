/*
 * Members injector for QuXianFragment that takes a presenter from its QuXianPresenter provider and
 * passes it to BaseFragment_MembersInjector.injectMPresenter whenever injectMembers runs.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.QuXianPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuXianFragment_MembersInjector implements MembersInjector<QuXianFragment> {
  private final Provider<QuXianPresenter> mPresenterProvider;

  public QuXianFragment_MembersInjector(Provider<QuXianPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuXianFragment> create(
      Provider<QuXianPresenter> mPresenterProvider) {
    return new QuXianFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuXianFragment instance) {
    // Calls get() once per injection; whether each call yields a new presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
