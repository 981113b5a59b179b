/*
 * Dagger members injector for AskEditSuccessActivity: it keeps a provider of
 * AskEditSuccessPresenter and, when asked to inject an activity, takes a presenter from that
 * provider and hands it to the shared base-activity injector.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditSuccessActivity_MembersInjector
        implements MembersInjector<AskEditSuccessActivity> {
    private final Provider<AskEditSuccessPresenter> mPresenterProvider;

    public AskEditSuccessActivity_MembersInjector(
            Provider<AskEditSuccessPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that wraps the given provider in a new injector.
     */
    public static MembersInjector<AskEditSuccessActivity> create(
            Provider<AskEditSuccessPresenter> mPresenterProvider) {
        return new AskEditSuccessActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AskEditSuccessActivity instance) {
        // A presenter is requested from the provider on each injection and set through the
        // base-activity helper.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
