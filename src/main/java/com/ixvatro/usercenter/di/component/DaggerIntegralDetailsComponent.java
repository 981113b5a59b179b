/*
 * Creates IntegralDetailsActivity's presenter and injects it. The Builder gathers the AppComponent
 * and the view, and initialize builds memoized model and presenter providers from them. The model
 * depends on the repository manager and the presenter on the model, view and Application. Nothing
 * is created until inject first asks for the presenter, and one component then keeps returning the
 * same instances.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.model.IntegralDetailsModel;
import com.ixvatro.usercenter.mvp.model.IntegralDetailsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralDetailsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of IntegralDetailsActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerIntegralDetailsComponent implements IntegralDetailsComponent {
  /**
   * DoubleCheck keeps the first model built and returns it on every later request.
   */
  private Provider<IntegralDetailsModel> integralDetailsModelProvider;

  private Provider<IntegralDetailsContract.View> viewProvider;

  /**
   * Memoized: repeated inject calls on this component reuse one presenter.
   */
  private Provider<IntegralDetailsPresenter> integralDetailsPresenterProvider;

  private DaggerIntegralDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static IntegralDetailsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.integralDetailsModelProvider =
        DoubleCheck.provider(IntegralDetailsModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // Has to follow the model provider's assignment, since the factory keeps whatever
    // integralDetailsModelProvider holds right now.
    this.integralDetailsPresenterProvider =
        DoubleCheck.provider(
            IntegralDetailsPresenter_Factory.create(
                (Provider) integralDetailsModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(IntegralDetailsActivity activity) {
    // The first get() creates the presenter, its model and the AppComponent lookups in turn.
    BaseActivity_MembersInjector.injectMPresenter(activity, integralDetailsPresenterProvider.get());
  }

  private static final class Builder implements IntegralDetailsComponent.Builder {
    private AppComponent appComponent;

    private IntegralDetailsContract.View view;

    @Override
    public IntegralDetailsComponent build() {
      // Each missing input throws IllegalStateException naming its type; for example, a builder
      // given only a view reports AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(IntegralDetailsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralDetailsComponent(this);
    }

    @Override
    public Builder view(IntegralDetailsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException; the last value set wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Defers the repositoryManager() lookup until the model is first constructed.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null return becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy adapter, for the presenter's Application.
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
