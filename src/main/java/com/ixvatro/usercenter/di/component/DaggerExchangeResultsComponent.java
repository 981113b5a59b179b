/*
 * Assembles the presenter for ExchangeResultsActivity. Its Builder requires an AppComponent and a
 * view, and initialize links them into model and presenter providers. The model takes the
 * repository manager and the presenter takes the model, view and Application, with both pulled
 * from the AppComponent by adapter providers. inject assigns the presenter, creating model and
 * presenter once per component on first use.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeResultsModel;
import com.ixvatro.usercenter.mvp.model.ExchangeResultsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.ExchangeResultsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of ExchangeResultsActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerExchangeResultsComponent implements ExchangeResultsComponent {
  /**
   * Single model per component, created when the presenter is first built.
   */
  private Provider<ExchangeResultsModel> exchangeResultsModelProvider;

  private Provider<ExchangeResultsContract.View> viewProvider;

  /**
   * Memoized, so every inject on one component shares one presenter.
   */
  private Provider<ExchangeResultsPresenter> exchangeResultsPresenterProvider;

  private DaggerExchangeResultsComponent(Builder builder) {
    initialize(builder);
  }

  public static ExchangeResultsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.exchangeResultsModelProvider =
        DoubleCheck.provider(ExchangeResultsModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // Relies on exchangeResultsModelProvider already being set; the factory stores the provider
    // reference passed in, and null would be stored if this came first.
    this.exchangeResultsPresenterProvider =
        DoubleCheck.provider(
            ExchangeResultsPresenter_Factory.create(
                (Provider) exchangeResultsModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(ExchangeResultsActivity activity) {
    // First use builds presenter and model and queries the AppComponent; afterwards the cached
    // presenter is returned.
    BaseActivity_MembersInjector.injectMPresenter(activity, exchangeResultsPresenterProvider.get());
  }

  private static final class Builder implements ExchangeResultsComponent.Builder {
    private AppComponent appComponent;

    private ExchangeResultsContract.View view;

    @Override
    public ExchangeResultsComponent build() {
      // Missing inputs fail here with IllegalStateException; the AppComponent is checked before
      // the view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ExchangeResultsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerExchangeResultsComponent(this);
    }

    @Override
    public Builder view(ExchangeResultsContract.View view) {
      // Null is rejected immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Gives the model factory lazy access to the repository manager held by the AppComponent.
   */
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

  /**
   * Lazy adapter for the Application that the presenter is given.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null Application becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
