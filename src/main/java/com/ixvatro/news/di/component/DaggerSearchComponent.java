/*
 * Builds the presenter for the Search screen and hands it to a SearchFragment. The caller sets an
 * AppComponent and a view on the Builder, then calls build, which throws if either is missing.
 * initialize chains providers from the repository manager to the model, and from the model, view
 * and application to the presenter. inject obtains the presenter and assigns it through
 * BaseFragment_MembersInjector. DoubleCheck around the model and presenter means a component
 * instance makes one of each, and every inject on it shares them.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.SearchContract;
import com.ixvatro.news.mvp.model.SearchModel;
import com.ixvatro.news.mvp.model.SearchModel_Factory;
import com.ixvatro.news.mvp.presenter.SearchPresenter;
import com.ixvatro.news.mvp.presenter.SearchPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.SearchFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class DaggerSearchComponent implements SearchComponent {
    private ApplicationProvider applicationProvider;
    private Provider<SearchContract.View> viewProvider;
    private Provider<SearchModel> searchModelProvider;
    private Provider<SearchPresenter> searchPresenterProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    // Private constructor; Builder.build is the only path in, and it has confirmed both inputs are
    // non-null.
    private DaggerSearchComponent(Builder builder) {
        initialize(builder);
    }
    public static SearchComponent.Builder builder() {
        return new Builder();
    }
    // Steps run in dependency order: each provider field is assigned before being passed on, since
    // a later assignment would not reach a factory that already received null.
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // Memoized: the model is created on the first get and returned unchanged after that.
        this.searchModelProvider =
                DoubleCheck.provider(SearchModel_Factory.create
                        (repositoryManagerProvider));
        // Exposes the single view instance as a provider for the presenter factory.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.searchPresenterProvider =
                DoubleCheck.provider(SearchPresenter_Factory.create(
                        (Provider) searchModelProvider, viewProvider, applicationProvider));
    }
    @Override
    public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
    }
    // Triggers creation of the model and presenter on the first call, then stores the presenter on
    // the fragment; a second fragment injected by this component gets the same presenter.
    private SearchFragment injectSearchFragment(SearchFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
        return instance;
    }
    private static final class Builder implements SearchComponent.Builder {
        private AppComponent appComponent;
        private SearchContract.View view;
        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected immediately with NullPointerException, so build only checks for an
            // unset field.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(SearchContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public SearchComponent build() {
            // The exception names the missing type; the view is checked second, so when both are
            // missing the AppComponent is reported.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        SearchContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerSearchComponent(this);
        }
    }
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;
        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        @Override
        public IRepositoryManager get() {
            // Reads the repository manager from AppComponent on each get; null becomes a
            // NullPointerException carrying this message.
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
            // Application is fetched lazily the same way; a null value throws instead of reaching
            // the presenter.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
