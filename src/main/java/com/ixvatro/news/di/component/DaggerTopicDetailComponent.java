/*
 * Builds the dependency graph for TopicDetailActivity. The builder collects the screen's view and
 * the shared AppComponent, and initialize wires the providers for the repository manager, model,
 * view, Application and presenter. inject then gives the activity its presenter. Wiring creates no
 * objects: the model and presenter are built on the first presenter request and kept for the life
 * of this component instance.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.model.TopicDetailModel;
import com.ixvatro.news.mvp.model.TopicDetailModel_Factory;
import com.ixvatro.news.mvp.presenter.TopicDetailPresenter;
import com.ixvatro.news.mvp.presenter.TopicDetailPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.TopicDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerTopicDetailComponent implements TopicDetailComponent {

    /**
     * Asks the AppComponent for the Application on each get(); this provider keeps no copy of it.
     */
    private ApplicationProvider applicationProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private Provider<TopicDetailModel> topicDetailModelProvider;

    private Provider<TopicDetailContract.View> viewProvider;

    private Provider<TopicDetailPresenter> topicDetailPresenterProvider;

    private DaggerTopicDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static TopicDetailComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The providers are wired in dependency order because each factory takes providers made
        // before it. The repository manager is only fetched when the model is first built.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        // DoubleCheck makes the model one per component. The first get() builds it, and later
        // calls return that same object.
        this.topicDetailModelProvider =
                DoubleCheck.provider(
                        TopicDetailModel_Factory.create(repositoryManagerProvider));

        // Wraps the view given to the builder, so every request returns that same view object.
        this.viewProvider = InstanceFactory.create(builder.view);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // Also cached by DoubleCheck. Its first get() builds the model if needed, then the
        // presenter from the model, view and Application.
        this.topicDetailPresenterProvider =
                DoubleCheck.provider(
                        TopicDetailPresenter_Factory.create(
                                (Provider) topicDetailModelProvider, viewProvider, applicationProvider));
    }

    @Override
    public void inject(TopicDetailActivity activity) {
        injectTopicDetailActivity(activity);
    }

    /**
     * Sets the activity's presenter through the base activity's injector. Injecting twice, or
     * injecting two activities with one component, hands over the same presenter. inject ignores
     * the returned instance.
     */
    private TopicDetailActivity injectTopicDetailActivity(TopicDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance, topicDetailPresenterProvider.get());
        return instance;
    }

    /**
     * Both setters reject null at once with a NullPointerException. build() throws
     * IllegalStateException for any value never set, and it checks appComponent first. So
     * builder().view(v).build() fails naming AppComponent.
     */
    private static final class Builder implements TopicDetailComponent.Builder {
        private TopicDetailContract.View view;

        private AppComponent appComponent;

        @Override
        public Builder view(TopicDetailContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public TopicDetailComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(TopicDetailContract.View.class.getCanonicalName() + " must be set");
            }
            return new DaggerTopicDetailComponent(this);
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null Application from the AppComponent fails here with a NullPointerException
            // carrying this message.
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
