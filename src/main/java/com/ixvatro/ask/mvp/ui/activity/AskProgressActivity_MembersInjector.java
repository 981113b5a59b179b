/*
 * Dagger members injector for AskProgressActivity: it holds a provider of AskProgressPresenter
 * and, for each activity it injects, gets a presenter and sets it through the shared base-activity
 * injector.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskProgressActivity_MembersInjector
    implements MembersInjector<AskProgressActivity> {
  private final Provider<AskProgressPresenter> mPresenterProvider;

  public AskProgressActivity_MembersInjector(Provider<AskProgressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskProgressActivity> create(
      Provider<AskProgressPresenter> mPresenterProvider) {
    return new AskProgressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskProgressActivity instance) {
    // The presenter is fetched from the provider at injection time, not when the injector is
    // built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
