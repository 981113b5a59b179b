/*
 * Dagger members injector for MyCommentFragment: injectMembers takes a presenter from the provider
 * and sets it through BaseFragment_MembersInjector.injectMPresenter, so the field is filled by the
 * base fragment's injector and not assigned here.
 */
package com.ixvatro.comment.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.comment.mvp.presenter.MyCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MyCommentFragment_MembersInjector implements MembersInjector<MyCommentFragment> {
  private final Provider<MyCommentPresenter> mPresenterProvider;

  public MyCommentFragment_MembersInjector(Provider<MyCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCommentFragment> create(
      Provider<MyCommentPresenter> mPresenterProvider) {
    return new MyCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCommentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
