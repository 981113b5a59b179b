/*
 * Builds CommentListPresenter instances for Dagger from three providers. get() takes a model and a
 * view from the providers and passes them to the constructor. It then sets the Application field
 * through CommentListPresenter_MembersInjector. The constructor has to run first, because the
 * field can only be set on an existing instance.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import com.ixvatro.comment.mvp.contract.CommentListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListPresenter_Factory implements Factory<CommentListPresenter> {
    private final Provider<CommentListContract.Model> modelProvider;

    private final Provider<CommentListContract.View> rootViewProvider;

    private final Provider<Application> mApplicationProvider;

    public CommentListPresenter_Factory(
            Provider<CommentListContract.Model> modelProvider,
            Provider<CommentListContract.View> rootViewProvider,
            Provider<Application> mApplicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public CommentListPresenter get() {
        // Each call asks the providers again and returns a new presenter; nothing here caches the
        // instance.
        CommentListPresenter instance = new CommentListPresenter(modelProvider.get(), rootViewProvider.get());
        CommentListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static CommentListPresenter_Factory create(
            Provider<CommentListContract.Model> modelProvider,
            Provider<CommentListContract.View> rootViewProvider,
            Provider<Application> mApplicationProvider) {
        return new CommentListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Builds a presenter without setting mApplication, so the caller must set that field itself,
     * for example with injectMApplication.
     */
    public static CommentListPresenter newCommentListPresenter(
            CommentListContract.Model model,
            CommentListContract.View rootView) {
        return new CommentListPresenter(model, rootView);
    }
}
