/*
 * Supplies ExchangeItemRecordsFragment with its presenter. The Builder holds the AppComponent and
 * the fragment's view, and initialize builds memoized providers for the model and the presenter.
 * The presenter receives the model, the view and the Application, and the model receives the
 * AppComponent's repository manager. inject fills the fragment's presenter field through the base
 * fragment's injector, not the activity one.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeItemRecordsModel;
import com.ixvatro.usercenter.mvp.model.ExchangeItemRecordsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.fragment.ExchangeItemRecordsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of ExchangeItemRecordsFragment, in the shape of DaggerMyPointsComponent. */
public final class DaggerExchangeItemRecordsComponent implements ExchangeItemRecordsComponent {
  /**
   * Wrapped in DoubleCheck, so one model exists per component and it is created on the first
   * request.
   */
  private Provider<ExchangeItemRecordsModel> exchangeItemRecordsModelProvider;

  /**
   * Always yields the exact view object given to the Builder.
   */
  private Provider<ExchangeItemRecordsContract.View> viewProvider;

  private Provider<ExchangeItemRecordsPresenter> exchangeItemRecordsPresenterProvider;

  private DaggerExchangeItemRecordsComponent(Builder builder) {
    initialize(builder);
  }

  public static ExchangeItemRecordsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.exchangeItemRecordsModelProvider =
        DoubleCheck.provider(ExchangeItemRecordsModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // The order of these assignments matters: the presenter factory captures
    // exchangeItemRecordsModelProvider as it stands now, and it would be null if assigned later.
    this.exchangeItemRecordsPresenterProvider =
        DoubleCheck.provider(
            ExchangeItemRecordsPresenter_Factory.create(
                (Provider) exchangeItemRecordsModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(ExchangeItemRecordsFragment fragment) {
    // On the first call this creates the presenter and model and reads repositoryManager() and
    // application(); later calls return the cached presenter.
    BaseFragment_MembersInjector.injectMPresenter(fragment, exchangeItemRecordsPresenterProvider.get());
  }

  private static final class Builder implements ExchangeItemRecordsComponent.Builder {
    private AppComponent appComponent;

    private ExchangeItemRecordsContract.View view;

    @Override
    public ExchangeItemRecordsComponent build() {
      // build() requires both inputs; for example, calling it after only appComponent(c) throws
      // IllegalStateException naming the view type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ExchangeItemRecordsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerExchangeItemRecordsComponent(this);
    }

    @Override
    public Builder view(ExchangeItemRecordsContract.View view) {
      // Fails fast with NullPointerException on a null view.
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
   * Adapter that defers the AppComponent's repositoryManager() call until the model is actually
   * built.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Turns a null repository manager into a NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferral for the Application passed to the presenter.
   */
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
}
