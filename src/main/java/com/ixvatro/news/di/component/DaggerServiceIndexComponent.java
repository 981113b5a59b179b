/*
 * Builds the presenter for the ServiceIndex screen and hands it to a ServiceIndexFragment. The
 * Builder gathers the shared AppComponent and the fragment's view, and build checks that both were
 * set. initialize links providers in dependency order: the repository manager feeds the model, and
 * the model, view and application feed the presenter. inject fetches the presenter and writes it
 * into the fragment through BaseFragment_MembersInjector. The model and presenter are each wrapped
 * in DoubleCheck, so a component creates them once and reuses them on every later inject.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.model.ServiceIndexModel;
import com.ixvatro.news.mvp.model.ServiceIndexModel_Factory;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.ServiceIndexFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class DaggerServiceIndexComponent implements ServiceIndexComponent {
    private ApplicationProvider applicationProvider;
    private Provider<ServiceIndexContract.View> viewProvider;
    private Provider<ServiceIndexModel> serviceIndexModelProvider;
    private Provider<ServiceIndexPresenter> serviceIndexPresenterProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    // Instances are created only by Builder.build, after its null checks, so initialize can read
    // both builder fields directly.
    private DaggerServiceIndexComponent(Builder builder) {
        initialize(builder);
    }
    public static ServiceIndexComponent.Builder builder() {
        return new Builder();
    }
    // Factories take the provider objects as they stand when called, so every provider must be
    // assigned before the line that passes it; reordering would pass null.
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // Wrapped in DoubleCheck: the first get constructs the model from the repository manager,
        // and every later get returns it.
        this.serviceIndexModelProvider =
                DoubleCheck.provider(ServiceIndexModel_Factory.create
                        (repositoryManagerProvider));
        // The view given to the Builder becomes a provider that always returns that same instance.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.serviceIndexPresenterProvider =
                DoubleCheck.provider(ServiceIndexPresenter_Factory.create(
                        (Provider) serviceIndexModelProvider, viewProvider, applicationProvider));
    }
    @Override
    public void inject(ServiceIndexFragment fragment) {
        injectServiceIndexFragment(fragment);
    }
    // The first get builds the model and then the presenter; later injects reuse the cached
    // presenter. The base-class injector sets it on the fragment.
    private ServiceIndexFragment injectServiceIndexFragment(ServiceIndexFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, serviceIndexPresenterProvider.get());
        return instance;
    }
    private static final class Builder implements ServiceIndexComponent.Builder {
        private AppComponent appComponent;
        private ServiceIndexContract.View view;
        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Fails fast with NullPointerException, so the check in build catches only a setter
            // that was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(ServiceIndexContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ServiceIndexComponent build() {
            // Checked before construction, so a missing input never turns into a null deep inside
            // a provider.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        ServiceIndexContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceIndexComponent(this);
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
            // A null Application throws NullPointerException with the message below rather than
            // being passed to the presenter.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
