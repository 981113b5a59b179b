/*
 * Builds the object graph for the local-area selection fragment. The Builder takes an AppComponent
 * and an AskSelectLocalContract.View, and build() rejects a missing one. initialize() connects the
 * providers so the repository manager feeds a cached model, and the model, view and Application
 * feed a cached presenter. inject() places that presenter in the fragment, and each component
 * instance keeps one model and one presenter.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.model.AskSelectLocalModel;
import com.ixvatro.ask.mvp.model.AskSelectLocalModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskSelectLocalFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The annotation silences warnings from the raw Provider cast used when the model provider is
 * passed to the presenter factory.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAskSelectLocalComponent implements AskSelectLocalComponent {
  private Provider<AskSelectLocalModel> askSelectLocalModelProvider;

  // Set to an InstanceFactory, so this returns the view passed to the builder on every get().
  private Provider<AskSelectLocalContract.View> viewProvider;

  private Provider<AskSelectLocalPresenter> askSelectLocalPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerAskSelectLocalComponent(Builder builder) {
    initialize(builder);
  }

  public static AskSelectLocalComponent.Builder builder() {
    return new Builder();
  }

  // Called once from the private constructor and creates providers only. Objects are built on the
  // first get(): the presenter factory then pulls the model, which pulls the repository manager,
  // along with the view and the Application.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.askSelectLocalModelProvider =
        DoubleCheck.provider(
            AskSelectLocalModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck guarantees a single presenter per component, even with concurrent get() calls.
    this.askSelectLocalPresenterProvider =
        DoubleCheck.provider(
            AskSelectLocalPresenter_Factory.create(
                (Provider) askSelectLocalModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskSelectLocalFragment fragment) {
    injectAskSelectLocalFragment(fragment);
  }

  // Each call assigns the cached presenter, so a fragment injected twice gets the same presenter
  // both times.
  private AskSelectLocalFragment injectAskSelectLocalFragment(AskSelectLocalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, askSelectLocalPresenterProvider.get());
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
      // No caching at this level; a null Application from the AppComponent throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements AskSelectLocalComponent.Builder {
    private AppComponent appComponent;

    private AskSelectLocalContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build() only throws for a setter that
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskSelectLocalContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskSelectLocalComponent build() {
      // A missing value throws IllegalStateException naming the type, with AppComponent checked
      // before the view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskSelectLocalContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskSelectLocalComponent(this);
    }
  }
}
