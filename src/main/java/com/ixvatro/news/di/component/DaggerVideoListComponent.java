/*
 * Builds the dependency graph for VideoListActivity. The builder takes the screen's view and the
 * shared AppComponent, and initialize links providers for the repository manager, model, view,
 * Application and presenter. inject then sets the activity's presenter. No object is made while
 * linking: the model and presenter appear on the first presenter request and stay for the life of
 * this component instance.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.model.VideoListModel;
import com.ixvatro.news.mvp.model.VideoListModel_Factory;
import com.ixvatro.news.mvp.presenter.VideoListPresenter;
import com.ixvatro.news.mvp.presenter.VideoListPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.VideoListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerVideoListComponent implements VideoListComponent {

    /**
     * Fetches the Application from the AppComponent anew on every get() call.
     */
    private ApplicationProvider applicationProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private Provider<VideoListModel> videoListModelProvider;

    private Provider<VideoListContract.View> viewProvider;

    private Provider<VideoListPresenter> videoListPresenterProvider;

    private DaggerVideoListComponent(Builder builder) {
        initialize(builder);
    }

    public static VideoListComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The order matters: each factory receives providers created on earlier lines. The
        // repository manager is requested only when the model is first built.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        // DoubleCheck caches the model. The first get() constructs it, and every later call
        // returns that same instance.
        this.videoListModelProvider =
                DoubleCheck.provider(
                        VideoListModel_Factory.create(repositoryManagerProvider));

        // Returns the builder's view object on every request.
        this.viewProvider = InstanceFactory.create(builder.view);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // Cached through DoubleCheck. The first get() builds the model if it is missing, then the
        // presenter from the model, view and Application.
        this.videoListPresenterProvider =
                DoubleCheck.provider(
                        VideoListPresenter_Factory.create(
                                (Provider) videoListModelProvider, viewProvider, applicationProvider));
    }

    @Override
    public void inject(VideoListActivity activity) {
        injectVideoListActivity(activity);
    }

    /**
     * Uses the base activity's injector to set the presenter. Every activity injected through one
     * component instance receives the same presenter. inject discards the returned instance.
     */
    private VideoListActivity injectVideoListActivity(VideoListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance, videoListPresenterProvider.get());
        return instance;
    }

    /**
     * Each setter throws NullPointerException on a null argument. build() throws
     * IllegalStateException naming whichever value was never set, testing appComponent before
     * view. So an empty builder fails on AppComponent.
     */
    private static final class Builder implements VideoListComponent.Builder {
        private VideoListContract.View view;

        private AppComponent appComponent;

        @Override
        public Builder view(VideoListContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public VideoListComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(VideoListContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerVideoListComponent(this);
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null Application from the AppComponent raises a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
