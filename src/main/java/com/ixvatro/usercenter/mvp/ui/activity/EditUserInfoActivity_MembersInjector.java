/*
 * Dagger member injector for EditUserInfoActivity: it holds a presenter provider and, on
 * injectMembers, fetches a presenter and stores it through
 * BaseActivity_MembersInjector.injectMPresenter. create is a static factory equivalent to the
 * constructor.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoActivity_MembersInjector implements MembersInjector<EditUserInfoActivity> {
    private final Provider<EditUserInfoPresenter> mPresenterProvider;

    public EditUserInfoActivity_MembersInjector(Provider<EditUserInfoPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EditUserInfoActivity> create(Provider<EditUserInfoPresenter> mPresenterProvider) {
        return new EditUserInfoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EditUserInfoActivity instance) {
        // One get() per injection; the provider's scope decides whether the presenter is new or
        // shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
