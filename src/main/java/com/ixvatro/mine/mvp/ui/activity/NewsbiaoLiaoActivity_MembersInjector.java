/*
 * Dagger members injector for NewsbiaoLiaoActivity. It keeps a presenter provider. On each
 * injectMembers call it takes one presenter and stores it in the activity's mPresenter through the
 * base activity injector. Whether the instance is shared depends on the provider's scope.
 */
package com.ixvatro.mine.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("logtag")
public final class NewsbiaoLiaoActivity_MembersInjector
    implements MembersInjector<NewsbiaoLiaoActivity> {
  private final Provider<NewsbiaoLiaoPresenter> mPresenterProvider;

  public NewsbiaoLiaoActivity_MembersInjector(
      Provider<NewsbiaoLiaoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsbiaoLiaoActivity> create(
      Provider<NewsbiaoLiaoPresenter> mPresenterProvider) {
    return new NewsbiaoLiaoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsbiaoLiaoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
