/*
 * Gives any BaseNewsFragment its presenter, for whatever presenter type P the fragment uses. It
 * keeps the given Provider of P, and each injectMembers call takes a value from it and passes it
 * to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewsFragment_MembersInjector<P extends BasePresenter>
    implements MembersInjector<BaseNewsFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseNewsFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseNewsFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseNewsFragment_MembersInjector<P>(mPresenterProvider);

  }

  @Override
  public void injectMembers(BaseNewsFragment<P> instance) {
    // A new get() call on each injection means the provider's scope decides whether instances are
    // shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
