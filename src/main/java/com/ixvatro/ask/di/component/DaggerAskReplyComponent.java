/*
 * Builds the object graph for the ask-reply activity. The Builder gathers an AppComponent and an
 * AskReplyContract.View, and build() refuses to continue until both are present. initialize() then
 * links the providers: the repository manager feeds the model, and the model, view and Application
 * feed the presenter. inject() writes that presenter into the activity, and later injections
 * through the same component receive the same presenter.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.model.AskReplyModel;
import com.ixvatro.ask.mvp.model.AskReplyModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskReplyActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAskReplyComponent implements AskReplyComponent {
  private Provider<AskReplyModel> askReplyModelProvider;

  private Provider<AskReplyContract.View> viewProvider;

  private Provider<AskReplyPresenter> askReplyPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  // Private, so a component exists only after Builder.build() has validated its inputs.
  private DaggerAskReplyComponent(Builder builder) {
    initialize(builder);
  }

  public static AskReplyComponent.Builder builder() {
    return new Builder();
  }

  // Only providers are set up here. The repository manager and Application are fetched from the
  // AppComponent when first needed, not now.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.askReplyModelProvider =
        DoubleCheck.provider(AskReplyModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // The presenter provider depends on the three providers above, so it is created last.
    // DoubleCheck makes it hand out one presenter per component.
    this.askReplyPresenterProvider =
        DoubleCheck.provider(
            AskReplyPresenter_Factory.create(
                (Provider) askReplyModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskReplyActivity activity) {
    // The helper's return value is dropped; what matters is the field assignment on the activity.
    injectAskReplyActivity(activity);
  }

  private AskReplyActivity injectAskReplyActivity(AskReplyActivity instance) {
    // Getting the presenter here also builds the model through its cached provider, which in turn
    // asks the AppComponent for the repository manager.
    BaseActivity_MembersInjector.injectMPresenter(instance, askReplyPresenterProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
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
      // Fetches the Application from the AppComponent on every call; a null result becomes a
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements AskReplyComponent.Builder {
    private AppComponent appComponent;

    private AskReplyContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskReplyContract.View view) {
      // Null is rejected here immediately rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskReplyComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskReplyContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskReplyComponent(this);
    }
  }
}
