/*
 * Builds CommentEditPresenter instances for Dagger from three providers. get() takes a model and a
 * view from the providers and passes them to the constructor. It then sets the Application field
 * through CommentEditPresenter_MembersInjector. The constructor has to run first, because the
 * field can only be set on an existing instance.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import com.ixvatro.comment.mvp.contract.CommentEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentEditPresenter_Factory implements Factory<CommentEditPresenter> {
    private final Provider<CommentEditContract.Model> modelProvider;

    private final Provider<CommentEditContract.View> rootViewProvider;

    private final Provider<Application> mApplicationProvider;

    public CommentEditPresenter_Factory(
            Provider<CommentEditContract.Model> modelProvider,
            Provider<CommentEditContract.View> rootViewProvider,
            Provider<Application> mApplicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public CommentEditPresenter get() {
        // Each call asks the providers again and returns a new presenter; nothing here caches the
        // instance.
        CommentEditPresenter instance = new CommentEditPresenter(modelProvider.get(), rootViewProvider.get());
        CommentEditPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static CommentEditPresenter_Factory create(
            Provider<CommentEditContract.Model> modelProvider,
            Provider<CommentEditContract.View> rootViewProvider,
            Provider<Application> mApplicationProvider) {
        return new CommentEditPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Builds a presenter without setting mApplication, so the caller must set that field itself,
     * for example with injectMApplication.
     */
    public static CommentEditPresenter newCommentEditPresenter(
            CommentEditContract.Model model,
            CommentEditContract.View rootView) {
        return new CommentEditPresenter(model, rootView);
    }
}
