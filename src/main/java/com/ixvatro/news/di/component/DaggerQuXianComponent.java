/*
 * Builds the presenter for the QuXian screen and hands it to a QuXianFragment. A Builder collects
 * the shared AppComponent and the fragment's view. initialize turns them into a chain of
 * providers: the repository manager feeds the model, and the model, view and application feed the
 * presenter. inject passes the presenter to the fragment through BaseFragment_MembersInjector. The
 * model and presenter providers are wrapped in DoubleCheck, so one component instance builds each
 * at most once, and every inject call on it receives the same presenter.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.model.QuXianModel;
import com.ixvatro.news.mvp.model.QuXianModel_Factory;
import com.ixvatro.news.mvp.presenter.QuXianPresenter;
import com.ixvatro.news.mvp.presenter.QuXianPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.QuXianFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class DaggerQuXianComponent implements QuXianComponent {
    private ApplicationProvider applicationProvider;
    private Provider<QuXianContract.View> viewProvider;
    private Provider<QuXianModel> quXianModelProvider;
    private Provider<QuXianPresenter> quXianPresenterProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    // Private, so instances come only from Builder.build, which has already checked that both
    // inputs are set.
    private DaggerQuXianComponent(Builder builder) {
        initialize(builder);
    }
    public static QuXianComponent.Builder builder() {
        return new Builder();
    }
    // Order matters: each provider field is assigned before the factory call that takes it,
    // because Java passes the field's current value. Moving the presenter step earlier would give
    // its factory null providers.
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // DoubleCheck memoizes: the first get builds the model from the repository manager, and
        // later gets return that same object.
        this.quXianModelProvider =
                DoubleCheck.provider(QuXianModel_Factory.create
                        (repositoryManagerProvider));
        // Wraps the view checked in the Builder, so the presenter factory gets a provider that
        // always returns that one instance.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.quXianPresenterProvider =
                DoubleCheck.provider(QuXianPresenter_Factory.create(
                        (Provider) quXianModelProvider, viewProvider, applicationProvider));
    }
    @Override
    public void inject(QuXianFragment fragment) {
        injectQuXianFragment(fragment);
    }
    // The first get here builds the model and then the presenter; the result is stored in the
    // fragment's presenter field.
    private QuXianFragment injectQuXianFragment(QuXianFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, quXianPresenterProvider.get());
        return instance;
    }
    private static final class Builder implements QuXianComponent.Builder {
        private AppComponent appComponent;
        private QuXianContract.View view;
        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails at once with NullPointerException, so build only has to catch
            // a setter that was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(QuXianContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public QuXianComponent build() {
            // Both inputs are required; a missing one fails here with IllegalStateException rather
            // than later as a null inside a provider.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        QuXianContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerQuXianComponent(this);
        }
    }
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;
        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        @Override
        public IRepositoryManager get() {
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
            // Same check as the repository manager: a null Application stops here instead of
            // reaching the presenter.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
