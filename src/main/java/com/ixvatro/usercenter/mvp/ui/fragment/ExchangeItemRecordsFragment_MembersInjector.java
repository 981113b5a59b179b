/*
 * Dagger members injector for the fragment. create wraps a presenter provider, and injectMembers
 * takes one presenter from it and stores it through the base fragment's injector. This is how
 * mPresenter gets set before the fragment's refresh and load-more methods check and use it.
 */
package com.ixvatro.usercenter.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ExchangeItemRecordsFragment_MembersInjector implements MembersInjector<ExchangeItemRecordsFragment> {
    private final Provider<ExchangeItemRecordsPresenter> mPresenterProvider;

    public ExchangeItemRecordsFragment_MembersInjector(Provider<ExchangeItemRecordsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ExchangeItemRecordsFragment> create(Provider<ExchangeItemRecordsPresenter> mPresenterProvider) {
        return new ExchangeItemRecordsFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ExchangeItemRecordsFragment instance) {
        // Each injectMembers call asks the provider for a presenter; whether that is a new
        // instance depends on the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
