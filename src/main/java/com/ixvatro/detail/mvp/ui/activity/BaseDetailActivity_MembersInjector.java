/*
 * Dagger injector that gives a BaseDetailActivity its presenter. create wraps a Provider, and
 * injectMembers takes a value from it and leaves the write of mPresenter to
 * BaseActivity_MembersInjector.
 */
package com.ixvatro.detail.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailActivity_MembersInjector<P extends BaseDetailPresenter>
        implements MembersInjector<BaseDetailActivity<P>> {

    private final Provider<P> mPresenterProvider;

    public BaseDetailActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BaseDetailPresenter> MembersInjector<BaseDetailActivity<P>> create(Provider<P> presenterProvider) {
        return new BaseDetailActivity_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseDetailActivity<P> instance) {
        // Provider.get runs on every injection, so whether activities share a presenter depends
        // only on the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
