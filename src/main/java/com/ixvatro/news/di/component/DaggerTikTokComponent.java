/*
 * Builds the presenter for the TikTok screen and hands it to a TikTokActivity. Unlike the fragment
 * components, injection goes through BaseActivity_MembersInjector. The Builder supplies the
 * AppComponent and the view, and initialize chains providers from the repository manager to the
 * model, and from the model, view and application to the presenter. Model and presenter sit behind
 * DoubleCheck, so one component yields one presenter no matter how often inject is called.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.model.TikTokModel;
import com.ixvatro.news.mvp.model.TikTokModel_Factory;
import com.ixvatro.news.mvp.presenter.TikTokPresenter;
import com.ixvatro.news.mvp.presenter.TikTokPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class DaggerTikTokComponent implements TikTokComponent {
    private ApplicationProvider applicationProvider;
    private Provider<TikTokContract.View> viewProvider;
    private Provider<TikTokModel> tikTokModelProvider;
    private Provider<TikTokPresenter> tikTokPresenterProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    // Reached only through Builder.build, once both required inputs have been checked.
    private DaggerTikTokComponent(Builder builder) {
        initialize(builder);
    }
    public static TikTokComponent.Builder builder() {
        return new Builder();
    }
    // Providers are assigned in dependency order because each factory receives the field's value
    // at call time; assigning the model later would leave the presenter factory holding null.
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // DoubleCheck caches the model after the first get, so the model factory runs once per
        // component.
        this.tikTokModelProvider =
                DoubleCheck.provider(TikTokModel_Factory.create
                        (repositoryManagerProvider));
        // Supplies the same view object on every get to the presenter factory.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.tikTokPresenterProvider =
                DoubleCheck.provider(TikTokPresenter_Factory.create(
                        (Provider) tikTokModelProvider, viewProvider, applicationProvider));
    }
    @Override
    public void inject(TikTokActivity activity) {
        injectTikTokActivity(activity);
    }
    // On the first call this creates the model and then the presenter; the activity's presenter
    // field is then set through the base activity injector.
    private TikTokActivity injectTikTokActivity(TikTokActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, tikTokPresenterProvider.get());
        return instance;
    }
    private static final class Builder implements TikTokComponent.Builder {
        private AppComponent appComponent;
        private TikTokContract.View view;
        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException immediately, leaving build to detect
            // only setters that were skipped.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(TikTokContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public TikTokComponent build() {
            // Without either input, build stops with IllegalStateException naming the missing
            // type.
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        TikTokContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerTikTokComponent(this);
        }
    }
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;
        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        @Override
        public IRepositoryManager get() {
            // Looked up from AppComponent each time get runs; null raises NullPointerException
            // with this message.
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
            // Same lazy lookup for the Application given to the presenter; null throws rather than
            // being injected.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
