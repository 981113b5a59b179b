/*
 * Dagger members injector for the points screen: injectMembers takes a presenter from the provider
 * and passes it to the shared base-activity injector, which sets the activity's presenter field.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointsActivity_MembersInjector implements MembersInjector<MyPointsActivity> {
  private final Provider<MyPointsPresenter> mPresenterProvider;

  public MyPointsActivity_MembersInjector(Provider<MyPointsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyPointsActivity> create(
      Provider<MyPointsPresenter> mPresenterProvider) {
    return new MyPointsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyPointsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
