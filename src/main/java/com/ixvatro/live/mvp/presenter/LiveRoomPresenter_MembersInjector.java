/*
 * Performs field injection of the Application into a LiveRoomPresenter. This is done either
 * through an instance holding a provider or through the static injectMApplication, which the
 * presenter factory calls.
 */
package com.ixvatro.live.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveRoomPresenter_MembersInjector implements MembersInjector<LiveRoomPresenter> {
    private final Provider<Application> mApplicationProvider;

    public LiveRoomPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<LiveRoomPresenter> create(Provider<Application> mApplicationProvider) {
        return new LiveRoomPresenter_MembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(LiveRoomPresenter instance) {
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMApplication(LiveRoomPresenter instance, Application mApplication) {
        // Direct field write, possible because mApplication is package-private and this class is
        // in the presenter's package.
        instance.mApplication = mApplication;
    }
}
