/*
 * Builds a LiveRoomPresenter in two steps: constructor injection of the model and view, then field
 * injection of the Application. The component wraps this factory in DoubleCheck, so get is
 * normally reached once per component.
 */
package com.ixvatro.live.mvp.presenter;

import android.app.Application;

import com.ixvatro.live.mvp.contract.LiveRoomContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRoomPresenter_Factory implements Factory<LiveRoomPresenter> {
    private final Provider<LiveRoomContract.Model> modelProvider;

    private final Provider<LiveRoomContract.View> rootViewProvider;
    private final Provider<Application> mApplicationProvider;

    public LiveRoomPresenter_Factory(Provider<LiveRoomContract.Model> modelProvider, Provider<LiveRoomContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public LiveRoomPresenter get() {
        // Construction must come first, because the field setter needs an existing instance.
        // mApplication stays null until the next line runs.
        LiveRoomPresenter instance = newLiveRoomPresenter(modelProvider.get(), rootViewProvider.get());
        LiveRoomPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static LiveRoomPresenter_Factory create(Provider<LiveRoomContract.Model> modelProvider, Provider<LiveRoomContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
        return new LiveRoomPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Calls the constructor directly, usable without creating a factory.
     */
    public static LiveRoomPresenter newLiveRoomPresenter(LiveRoomContract.Model model, LiveRoomContract.View rootView) {
        return new LiveRoomPresenter(model, rootView);
    }
}
