/*
 * Dagger members injector for the comment edit screen: it holds a presenter provider and, on
 * injection, passes a fresh presenter to the base activity's mPresenter injector.
 */
package com.ixvatro.comment.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CommentEditActivity_MembersInjector implements MembersInjector<CommentEditActivity> {
  private final Provider<CommentEditPresenter> mPresenterProvider;

  public CommentEditActivity_MembersInjector(Provider<CommentEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentEditActivity> create(
      Provider<CommentEditPresenter> mPresenterProvider) {
    return new CommentEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentEditActivity instance) {
    // Each call takes a new value from the provider; whether it is a new presenter depends on the
    // provider's binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
