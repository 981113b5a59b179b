/*
 * Builds the object graph for the ask-progress activity. A Builder collects the AppComponent and
 * the AskProgressContract.View, build() verifies both, and initialize() links the providers. The
 * presenter is made from the model, the view and the Application, and the model is made from the
 * repository manager. inject() assigns the presenter to the activity; the model and presenter are
 * produced on first request and reused afterwards.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.model.AskProgressModel;
import com.ixvatro.ask.mvp.model.AskProgressModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskProgressActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAskProgressComponent implements AskProgressComponent {
  // DoubleCheck memoizes this in initialize(), so one model instance serves every presenter
  // request from this component.
  private Provider<AskProgressModel> askProgressModelProvider;

  private Provider<AskProgressContract.View> viewProvider;

  private Provider<AskProgressPresenter> askProgressPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerAskProgressComponent(Builder builder) {
    initialize(builder);
  }

  public static AskProgressComponent.Builder builder() {
    return new Builder();
  }

  // Providers are wired in dependency order. Moving the model line above the repository manager
  // line would hand the model factory a field that is still null.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.askProgressModelProvider =
        DoubleCheck.provider(
            AskProgressModel_Factory.create(repositoryManagerProvider));
    // InstanceFactory returns the builder's view on every get() and never makes a new one.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck wraps the factory so the presenter is constructed at most once per component,
    // even if several threads call get() together.
    this.askProgressPresenterProvider =
        DoubleCheck.provider(
            AskProgressPresenter_Factory.create(
                (Provider) askProgressModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskProgressActivity activity) {
    injectAskProgressActivity(activity);
  }

  private AskProgressActivity injectAskProgressActivity(AskProgressActivity instance) {
    // Sets the activity's mPresenter. Calling inject() again for another activity reuses the
    // presenter already built.
    BaseActivity_MembersInjector.injectMPresenter(instance, askProgressPresenterProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Reads from the AppComponent on each call; a null from repositoryManager() ends in
      // NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Only build() can create the component, because its constructor is private. Callers reach this
  // class through the AskProgressComponent.Builder returned by builder().
  private static final class Builder implements AskProgressComponent.Builder {
    private AppComponent appComponent;

    private AskProgressContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskProgressContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskProgressComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskProgressContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskProgressComponent(this);
    }
  }
}
