/*
 * Builds the object graph for the ask-list fragment. Builder takes an AppComponent and the
 * AskListContract.View, build() checks that both were given, and initialize() chains providers
 * from the repository manager and Application through the model to the presenter. inject() then
 * puts that presenter into the fragment. The model and presenter are created lazily on first use
 * and are shared for the life of this component.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.model.AskListModel;
import com.ixvatro.ask.mvp.model.AskListModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskListPresenter;
import com.ixvatro.ask.mvp.presenter.AskListPresenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAskListComponent implements AskListComponent {
  private Provider<AskListModel> askListModelProvider;

  private Provider<AskListContract.View> viewProvider;

  private Provider<AskListPresenter> askListPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerAskListComponent(Builder builder) {
    initialize(builder);
  }

  public static AskListComponent.Builder builder() {
    return new Builder();
  }

  // Each provider is created before the factory that takes it: the repository manager comes before
  // the model, and the model, view and Application all come before the presenter. No model or
  // presenter object is built yet.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.askListModelProvider =
        DoubleCheck.provider(AskListModel_Factory.create(repositoryManagerProvider));
    // Hands back the exact view object given to the builder on every get().
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the first result, so injecting two fragments through one component gives
    // both the same presenter, built only once.
    this.askListPresenterProvider =
        DoubleCheck.provider(
            AskListPresenter_Factory.create(
                (Provider) askListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskListFragment fragment) {
    injectAskListFragment(fragment);
  }

  private AskListFragment injectAskListFragment(AskListFragment instance) {
    // The first call here is what actually creates the model and the presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, askListPresenterProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Queried on each get() with no caching; a null result throws NullPointerException with this
      // message.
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

  private static final class Builder implements AskListComponent.Builder {
    private AppComponent appComponent;

    private AskListContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskListComponent build() {
      // appComponent is checked first, so if neither value was set the message names AppComponent.
      // The setters have already refused null with NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskListComponent(this);
    }
  }
}
