/*
 * Dagger members injector for LifeServiceActivity. It keeps a provider of the presenter. Each
 * injectMembers call takes one presenter from that provider and stores it in the activity's
 * mPresenter through the base activity injector. Whether calls share one instance depends on the
 * provider's scope.
 */
package com.ixvatro.mine.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("logtag")
public final class LifeServiceActivity_MembersInjector
    implements MembersInjector<LifeServiceActivity> {
  private final Provider<LifeServicePresenter> mPresenterProvider;

  public LifeServiceActivity_MembersInjector(Provider<LifeServicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeServiceActivity> create(
      Provider<LifeServicePresenter> mPresenterProvider) {
    return new LifeServiceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeServiceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
