/*
 * Injects the presenter into an AskListFragment for Dagger: injectMembers takes the provider's
 * current value and stores it through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListFragment_MembersInjector implements MembersInjector<AskListFragment> {
  /**
   * Queried once per injectMembers call, never at construction.
   */
  private final Provider<AskListPresenter> mPresenterProvider;

  public AskListFragment_MembersInjector(Provider<AskListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, same as calling the constructor.
   */
  public static MembersInjector<AskListFragment> create(
      Provider<AskListPresenter> mPresenterProvider) {
    return new AskListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
