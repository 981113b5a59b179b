/*
 * Supplies NewsDetailActivity with its presenter. create wraps a BaseDetailPresenter provider, and
 * each injectMembers call pulls one presenter from that provider and hands it to
 * BaseActivity_MembersInjector.injectMPresenter to store on the activity. Call injectMembers
 * before the activity uses its presenter.
 */
package com.ixvatro.detail.mvp.ui.activity.newdetail;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<BaseDetailPresenter> mPresenterProvider;

  public NewsDetailActivity_MembersInjector(Provider<BaseDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(
      Provider<BaseDetailPresenter> mPresenterProvider) {
    return new NewsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
