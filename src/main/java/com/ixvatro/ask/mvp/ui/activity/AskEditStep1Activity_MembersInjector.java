/*
 * Dagger members injector for AskEditStep1Activity. It sets the presenter field declared by the
 * base activity by passing a value taken from the provider on each injectMembers call to
 * BaseActivity_MembersInjector.injectMPresenter. The activity's own fields are not touched.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskEditStep1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep1Activity_MembersInjector implements MembersInjector<AskEditStep1Activity> {
  private final Provider<AskEditStep1Presenter> mPresenterProvider;

  public AskEditStep1Activity_MembersInjector(
      Provider<AskEditStep1Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskEditStep1Activity> create(
      Provider<AskEditStep1Presenter> mPresenterProvider) {
    return new AskEditStep1Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskEditStep1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
