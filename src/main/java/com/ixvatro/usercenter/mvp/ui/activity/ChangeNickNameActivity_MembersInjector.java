/*
 * Dagger member injector for ChangeNickNameActivity: it holds a presenter provider and, on
 * injectMembers, fetches a presenter and stores it through
 * BaseActivity_MembersInjector.injectMPresenter. create is a static factory with the same effect
 * as the constructor.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNickNameActivity_MembersInjector implements MembersInjector<ChangeNickNameActivity> {
    private final Provider<ChangeNickNamePresenter> mPresenterProvider;

    public ChangeNickNameActivity_MembersInjector(Provider<ChangeNickNamePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChangeNickNameActivity> create(Provider<ChangeNickNamePresenter> mPresenterProvider) {
        return new ChangeNickNameActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChangeNickNameActivity instance) {
        // Calls get() once per injection; whether that yields a new or a shared presenter depends
        // on the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
