/*
 * Injects the presenter into an AskSelecProvinceFragment for Dagger: each injectMembers call reads
 * the provider and stores the value through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelecProvinceFragment_MembersInjector implements MembersInjector<AskSelecProvinceFragment> {
  /**
   * get() is called on each injection, so a provider that builds new instances gives each fragment
   * its own presenter.
   */
  private final Provider<AskSelecProvincePresenter> mPresenterProvider;

  public AskSelecProvinceFragment_MembersInjector(
      Provider<AskSelecProvincePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, equivalent to the public constructor.
   */
  public static MembersInjector<AskSelecProvinceFragment> create(
      Provider<AskSelecProvincePresenter> mPresenterProvider) {
    return new AskSelecProvinceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskSelecProvinceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
