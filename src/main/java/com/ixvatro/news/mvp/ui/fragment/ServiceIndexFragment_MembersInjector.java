/*
 * Supplies a ServiceIndexFragment with its presenter. The injector keeps a Provider, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ServiceIndexFragment_MembersInjector implements MembersInjector<ServiceIndexFragment> {
  private final Provider<ServiceIndexPresenter> mPresenterProvider;

  public ServiceIndexFragment_MembersInjector(Provider<ServiceIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceIndexFragment> create(
      Provider<ServiceIndexPresenter> mPresenterProvider) {
    return new ServiceIndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceIndexFragment instance) {
    // A fresh get per injection, so whether presenters are shared depends on the Provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
