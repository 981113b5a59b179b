/*
 * Members injector for MainVideoFragment that, on injectMembers, takes a presenter from its
 * MainVideoPresenter provider and passes it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainVideoFragment_MembersInjector implements MembersInjector<MainVideoFragment> {
  private final Provider<MainVideoPresenter> mPresenterProvider;

  public MainVideoFragment_MembersInjector(Provider<MainVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainVideoFragment> create(
      Provider<MainVideoPresenter> mPresenterProvider) {
    return new MainVideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainVideoFragment instance) {
    // Calls get() once per injection; whether each call yields a new presenter depends on how the
    // provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
