/*
 * Supplies an AskReplyActivity with its presenter. injectMembers asks the provider for a presenter
 * and passes it to the base-activity injector, which fills the mPresenter field that the activity
 * null-checks before sending requests.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskReplyActivity_MembersInjector implements MembersInjector<AskReplyActivity> {
  private final Provider<AskReplyPresenter> mPresenterProvider;

  public AskReplyActivity_MembersInjector(Provider<AskReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AskReplyActivity> create(
      Provider<AskReplyPresenter> mPresenterProvider) {
    return new AskReplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskReplyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
