/*
 * Injects the activity's presenter: the Provider is kept from construction, and each injectMembers
 * call takes a new get() result and passes it with the instance to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class IntegralDetailsActivity_MembersInjector
    implements MembersInjector<IntegralDetailsActivity> {
  private final Provider<IntegralDetailsPresenter> mPresenterProvider;


  public IntegralDetailsActivity_MembersInjector(
      Provider<IntegralDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with this provider.
   */
  public static MembersInjector<IntegralDetailsActivity> create(
      Provider<IntegralDetailsPresenter> mPresenterProvider) {
    return new IntegralDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
