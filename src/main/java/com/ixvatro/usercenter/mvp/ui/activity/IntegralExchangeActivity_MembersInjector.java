/*
 * Injects the exchange activity's presenter: the Provider is kept from construction, and each
 * injectMembers call takes a new get() result and passes it with the instance to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class IntegralExchangeActivity_MembersInjector
    implements MembersInjector<IntegralExchangeActivity> {
  private final Provider<IntegralExchangePresenter> mPresenterProvider;


  public IntegralExchangeActivity_MembersInjector(
      Provider<IntegralExchangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with this provider.
   */
  public static MembersInjector<IntegralExchangeActivity> create(
      Provider<IntegralExchangePresenter> mPresenterProvider) {
    return new IntegralExchangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralExchangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
