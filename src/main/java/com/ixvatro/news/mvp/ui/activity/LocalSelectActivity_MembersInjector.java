/*
 * Dagger members injector for LocalSelectActivity. create wraps a presenter provider, and each
 * injectMembers call takes a LocalSelectPresenter from it and assigns it to the activity through
 * the base activity's injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalSelectActivity_MembersInjector implements MembersInjector<LocalSelectActivity> {
  private final Provider<LocalSelectPresenter> mPresenterProvider;

  public LocalSelectActivity_MembersInjector(Provider<LocalSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocalSelectActivity> create(
      Provider<LocalSelectPresenter> mPresenterProvider) {
    return new LocalSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocalSelectActivity instance) {
    // get() is called on every injection; whether it yields a fresh presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
