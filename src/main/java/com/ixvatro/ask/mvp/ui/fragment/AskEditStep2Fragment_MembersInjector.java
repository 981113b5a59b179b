/*
 * Injects the presenter into an AskEditStep2Fragment for Dagger: each injectMembers call takes
 * whatever the provider's get() returns and stores it through
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskEditStep2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep2Fragment_MembersInjector implements MembersInjector<AskEditStep2Fragment> {
  /**
   * get() runs once per injectMembers call, not at construction.
   */
  private final Provider<AskEditStep2Presenter> mPresenterProvider;

  public AskEditStep2Fragment_MembersInjector(Provider<AskEditStep2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<AskEditStep2Fragment> create(
      Provider<AskEditStep2Presenter> mPresenterProvider) {
    return new AskEditStep2Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskEditStep2Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
