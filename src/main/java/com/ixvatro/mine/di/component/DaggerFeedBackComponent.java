/*
 * Wires the feedback screen's objects: a caller gets a Builder, supplies an AppComponent and the
 * view, and build() runs initialize. initialize chains providers from the AppComponent's
 * repository manager and application, through the model, to the presenter. inject then puts a
 * presenter into the activity. Model and presenter are wrapped in DoubleCheck, so each component
 * instance makes at most one of each.
 */
package com.ixvatro.mine.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.mine.mvp.contract.FeedBackContract;
import com.ixvatro.mine.mvp.model.FeedBackModel;
import com.ixvatro.mine.mvp.model.FeedBackModel_Factory;
import com.ixvatro.mine.mvp.presenter.FeedBackPresenter;
import com.ixvatro.mine.mvp.presenter.FeedBackPresenter_Factory;
import com.ixvatro.mine.mvp.ui.activity.FeedBackActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFeedBackComponent implements FeedBackComponent {
  private ApplicationProvider applicationProvider;

  private Provider<FeedBackContract.View> viewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<FeedBackModel> feedBackModelProvider;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private DaggerFeedBackComponent(Builder builder) {

    initialize(builder);
  }

  public static FeedBackComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each provider is created before any provider that takes it as an argument: repository
    // manager, then model, then view and application, then presenter. The AppComponent itself is
    // not called here, only when a provider's get runs.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.feedBackModelProvider =
        DoubleCheck.provider(FeedBackModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // The model provider is passed as a raw Provider, hence the unchecked suppression on the
    // class; DoubleCheck hands every later request the presenter built on the first one.
    this.feedBackPresenterProvider =
        DoubleCheck.provider(
            FeedBackPresenter_Factory.create((Provider) feedBackModelProvider, viewProvider, applicationProvider));
  }


  @Override
  public void inject(FeedBackActivity activity) {

    injectFeedBackActivity(activity);

  }


  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {

    // Only mPresenter is set; the first call creates the presenter and its model, and later calls
    // reuse them.
    BaseActivity_MembersInjector.injectMPresenter(instance, feedBackPresenterProvider.get());

    return instance;

  }

  private static final class Builder implements FeedBackComponent.Builder {
    private AppComponent appComponent;

    private FeedBackContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, before build() can report it;
      // calling again replaces the stored value.
      this.appComponent = Preconditions.checkNotNull(appComponent);

      return this;
    }

    @Override
    public Builder view(FeedBackContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FeedBackComponent build() {
      // Both required values are checked before construction, so initialize never sees a null
      // AppComponent or view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FeedBackContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }




  }


  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }


    @Override
    public Application get() {

      // The AppComponent is asked again on each get, and a null result throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");

    }

  }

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
