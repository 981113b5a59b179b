/*
 * Sets the presenter on any BaseAskNewsFragment, for whatever presenter type P the subclass uses.
 * On each injection it takes one instance from its provider and hands it to the base fragment's
 * injector.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAskNewsFragment_MembersInjector<P extends BasePresenter>
        implements MembersInjector<BaseAskNewsFragment<P>> {
    /**
     * get() is called once per injection, so whether fragments share a presenter depends on the
     * provider's binding.
     */
    private final Provider<P> mPresenterProvider;

    public BaseAskNewsFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Generic static factory, so callers get an injector typed to their presenter type.
     */
    public static <P extends BasePresenter> MembersInjector<BaseAskNewsFragment<P>> create(
            Provider<P> mPresenterProvider) {
        return new BaseAskNewsFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseAskNewsFragment<P> instance) {
        // Assigns mPresenter through the base fragment's injector, because the field is declared
        // in that base class.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
