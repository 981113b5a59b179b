/*
 * Builds MyCommentPresenter instances for Dagger from three providers. get() takes a model and a
 * view from the providers and passes them to the constructor. It then sets the Application field
 * through MyCommentPresenter_MembersInjector. This step matters here because getOpenId reads that
 * field on every request.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import com.ixvatro.comment.mvp.contract.MyCommentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentPresenter_Factory implements Factory<MyCommentPresenter> {
    private final Provider<MyCommentContract.Model> modelProvider;

    private final Provider<MyCommentContract.View> rootViewProvider;

    private final Provider<Application> mApplicationProvider;

    public MyCommentPresenter_Factory(
            Provider<MyCommentContract.Model> modelProvider,
            Provider<MyCommentContract.View> rootViewProvider,
            Provider<Application> mApplicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MyCommentPresenter get() {
        // Each call asks the providers again and returns a new presenter; nothing here caches the
        // instance.
        MyCommentPresenter instance = new MyCommentPresenter(modelProvider.get(), rootViewProvider.get());
        MyCommentPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static MyCommentPresenter_Factory create(
            Provider<MyCommentContract.Model> modelProvider,
            Provider<MyCommentContract.View> rootViewProvider,
            Provider<Application> mApplicationProvider) {
        return new MyCommentPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Builds a presenter without setting mApplication, which getOpenId needs, so the caller must
     * set it, for example with injectMApplication.
     */
    public static MyCommentPresenter newMyCommentPresenter(
            MyCommentContract.Model model,
            MyCommentContract.View rootView) {
        return new MyCommentPresenter(model, rootView);
    }
}
