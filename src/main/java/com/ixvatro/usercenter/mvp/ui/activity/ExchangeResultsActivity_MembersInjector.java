/*
 * Dagger member injector for ExchangeResultsActivity: it holds a presenter provider and, on
 * injectMembers, fetches a presenter and stores it through
 * BaseActivity_MembersInjector.injectMPresenter. create is a static factory equivalent to the
 * constructor.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeResultsActivity_MembersInjector implements MembersInjector<ExchangeResultsActivity> {
    private final Provider<ExchangeResultsPresenter> mPresenterProvider;

    public ExchangeResultsActivity_MembersInjector(Provider<ExchangeResultsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ExchangeResultsActivity> create(Provider<ExchangeResultsPresenter> mPresenterProvider) {
        return new ExchangeResultsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ExchangeResultsActivity instance) {
        // One get() per injection; the provider's scope decides whether the presenter is new or
        // shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
