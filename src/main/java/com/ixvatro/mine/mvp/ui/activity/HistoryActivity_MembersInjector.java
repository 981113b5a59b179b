/*
 * Dagger members injector for the reading-history screen: injectMembers fetches a presenter from
 * the provider and writes it into the activity's mPresenter through the base activity's injector.
 */
package com.ixvatro.mine.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.mine.mvp.presenter.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // The provider is looked up on each call, so its scope decides whether instances are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
