/*
 * Supplies TopicCouponActivity with its presenter. create wraps a BaseDetailPresenter provider,
 * and each injectMembers call pulls one presenter from that provider and hands it to
 * BaseActivity_MembersInjector.injectMPresenter to store on the activity. Call injectMembers
 * before the activity uses its presenter.
 */
package com.ixvatro.detail.mvp.ui.activity.topic;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicCouponActivity_MembersInjector implements MembersInjector<TopicCouponActivity> {
  private final Provider<BaseDetailPresenter> mPresenterProvider;

  public TopicCouponActivity_MembersInjector(Provider<BaseDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopicCouponActivity> create(
      Provider<BaseDetailPresenter> mPresenterProvider) {
    return new TopicCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopicCouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
