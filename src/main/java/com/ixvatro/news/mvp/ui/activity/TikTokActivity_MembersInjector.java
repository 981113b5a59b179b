/*
 * Injects a TikTokActivity by taking a presenter from the held provider and setting it through the
 * shared base activity injector. The static create method wraps the same constructor, and each
 * injectMembers call asks the provider again.
 */
package com.ixvatro.news.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.news.mvp.presenter.TikTokPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TikTokActivity_MembersInjector implements MembersInjector<TikTokActivity> {
  private final Provider<TikTokPresenter> mPresenterProvider;

  public TikTokActivity_MembersInjector(Provider<TikTokPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TikTokActivity> create(
      Provider<TikTokPresenter> mPresenterProvider) {
    return new TikTokActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TikTokActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
