/*
 * Sets the presenter on an AskSelectLocalFragment. On each injection it takes one instance from
 * the provider it was built with and hands it to the base fragment's injector.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelectLocalFragment_MembersInjector implements MembersInjector<AskSelectLocalFragment> {
    /**
     * get() is called once per injectMembers call, so whether fragments share a presenter depends
     * on how the provider is bound.
     */
    private final Provider<AskSelectLocalPresenter> mPresenterProvider;

    public AskSelectLocalFragment_MembersInjector(Provider<AskSelectLocalPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory; it does the same as calling the constructor.
     */
    public static MembersInjector<AskSelectLocalFragment> create(
            Provider<AskSelectLocalPresenter> mPresenterProvider) {
        return new AskSelectLocalFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AskSelectLocalFragment instance) {
        // Assigns mPresenter through the base fragment's injector, because the field is declared
        // in that base class.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
