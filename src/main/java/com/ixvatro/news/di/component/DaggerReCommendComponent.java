/*
 * Builds the presenter for the ReCommend screen and hands it to a ReCommendFragment. The Builder
 * takes the shared AppComponent and the fragment's view, and build refuses to continue until both
 * are present. initialize links them as providers: repository manager to model, then model, view
 * and application to presenter. inject pulls the presenter and stores it through
 * BaseFragment_MembersInjector. Because the model and presenter sit behind DoubleCheck, each
 * component instance creates them once, so repeated inject calls share one presenter.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.model.ReCommendModel;
import com.ixvatro.news.mvp.model.ReCommendModel_Factory;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.ReCommendFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class DaggerReCommendComponent implements ReCommendComponent {
    private ApplicationProvider applicationProvider;
    private Provider<ReCommendContract.View> viewProvider;
    private Provider<ReCommendModel> reCommendModelProvider;
    private Provider<ReCommendPresenter> reCommendPresenterProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    // Only reachable from Builder.build, after both required inputs have been verified.
    private DaggerReCommendComponent(Builder builder) {
        initialize(builder);
    }
    public static ReCommendComponent.Builder builder() {
        return new Builder();
    }
    // Each provider is assigned before the factory that consumes it; Java passes the field's value
    // at call time, so reordering these steps would hand a factory null.
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // After the first get, this returns the cached model instead of calling the factory again.
        this.reCommendModelProvider =
                DoubleCheck.provider(ReCommendModel_Factory.create
                        (repositoryManagerProvider));
        // Turns the checked view into a provider whose get always yields that same object.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.reCommendPresenterProvider =
                DoubleCheck.provider(ReCommendPresenter_Factory.create(
                        (Provider) reCommendModelProvider, viewProvider, applicationProvider));
    }
    @Override
    public void inject(ReCommendFragment fragment) {
        injectReCommendFragment(fragment);
    }
    // The first call builds the model and then the presenter through the DoubleCheck providers;
    // later calls reuse them. The presenter lands in the fragment's presenter field.
    private ReCommendFragment injectReCommendFragment(ReCommendFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, reCommendPresenterProvider.get());
        return instance;
    }
    private static final class Builder implements ReCommendComponent.Builder {
        private AppComponent appComponent;
        private ReCommendContract.View view;
        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Throws NullPointerException on a null argument, so a field left null can only mean
            // this setter was skipped.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(ReCommendContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ReCommendComponent build() {
            // A missing AppComponent or view is reported here by type name, before any provider is
            // wired.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        ReCommendContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerReCommendComponent(this);
        }
    }
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;
        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        @Override
        public IRepositoryManager get() {
            // AppComponent is consulted each time get runs, not at construction; a null answer
            // raises NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;
        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        @Override
        public Application get() {
            // Same guard for the Application passed to the presenter factory: null throws rather
            // than being injected.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
