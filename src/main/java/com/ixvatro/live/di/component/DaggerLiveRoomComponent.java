/*
 * Wires the live room screen's objects for Dagger. The builder collects the AppComponent and the
 * view. initialize chains providers from the repository manager to the model to the presenter, and
 * inject hands the presenter to the activity. Both view and appComponent must be set before build,
 * or build throws. The model and presenter providers are wrapped in DoubleCheck, so each component
 * instance creates at most one of each and reuses it across inject calls.
 */
package com.ixvatro.live.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.model.LiveRoomModel;
import com.ixvatro.live.mvp.model.LiveRoomModel_Factory;
import com.ixvatro.live.mvp.presenter.LiveRoomPresenter;
import com.ixvatro.live.mvp.presenter.LiveRoomPresenter_Factory;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiveRoomComponent implements LiveRoomComponent {
    private ApplicationProvider applicationProvider;

    private Provider<LiveRoomModel> liveRoomModelProvider;
    private Provider<LiveRoomContract.View> viewProvider;
    private Provider<LiveRoomPresenter> liveRoomPresenterProvider;
    private RepositoryManagerProvider repositoryManagerProvider;

    private DaggerLiveRoomComponent(Builder builder) {
        initialize(builder);
    }

    public static LiveRoomComponent.Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters: each provider must exist before the factory that takes it is created.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // DoubleCheck memoizes the factory, so every get on this component returns the first
        // LiveRoomModel it created.
        this.liveRoomModelProvider = DoubleCheck.provider(LiveRoomModel_Factory.create(repositoryManagerProvider));

        this.viewProvider = InstanceFactory.create(builder.view);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The raw cast lets the LiveRoomModel provider serve where a LiveRoomContract.Model
        // provider is expected, which carries out the module's binding. The application provider
        // feeds the presenter's field injection, not its constructor.
        this.liveRoomPresenterProvider = DoubleCheck.provider(LiveRoomPresenter_Factory.create((Provider) liveRoomModelProvider, viewProvider, applicationProvider));
    }

    @Override
    public void inject(LiveRoomActivity activity) {
        injectLiveRoomActivity(activity);
    }

    private LiveRoomActivity injectLiveRoomActivity(LiveRoomActivity instance) {
        // The first inject creates the model and presenter here, and later calls reuse them.
        BaseActivity_MembersInjector.injectMPresenter(instance, liveRoomPresenterProvider.get());
        return instance;
    }

    private static final class Builder implements LiveRoomComponent.Builder {
        private AppComponent appComponent;

        private LiveRoomContract.View view;

        @Override
        public LiveRoomComponent build() {
            // Both checks fail at build time, naming the missing type, instead of letting a null
            // reach a provider later.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(LiveRoomContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerLiveRoomComponent(this);
        }

        @Override
        public Builder view(LiveRoomContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks the AppComponent for the Application on each get without caching it, and throws if it
     * gets null.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }


    /**
     * Same pattern for the repository manager. Because the model provider is memoized, this get
     * normally runs once per component.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
