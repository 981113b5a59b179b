/*
 * Prepares IntegralExchangeActivity's presenter. The Builder takes the AppComponent and view, and
 * initialize wires a model provider, which uses the repository manager, into a presenter provider,
 * which also takes the view and the Application. inject gives the activity that presenter. Both
 * model and presenter are memoized, so each component builds them once, on first request, and
 * returns them thereafter.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.model.IntegralExchangeModel;
import com.ixvatro.usercenter.mvp.model.IntegralExchangeModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralExchangeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of IntegralExchangeActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerIntegralExchangeComponent implements IntegralExchangeComponent {
  /**
   * Created at most once per component, on first demand, using the AppComponent's repository
   * manager.
   */
  private Provider<IntegralExchangeModel> integralExchangeModelProvider;

  /**
   * Returns the same view object passed to the Builder on every call.
   */
  private Provider<IntegralExchangeContract.View> viewProvider;

  private Provider<IntegralExchangePresenter> integralExchangePresenterProvider;

  private DaggerIntegralExchangeComponent(Builder builder) {
    initialize(builder);
  }

  public static IntegralExchangeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.integralExchangeModelProvider =
        DoubleCheck.provider(IntegralExchangeModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // Depends on integralExchangeModelProvider being assigned first, because the factory captures
    // the reference now; reversing the order would give it null.
    this.integralExchangePresenterProvider =
        DoubleCheck.provider(
            IntegralExchangePresenter_Factory.create(
                (Provider) integralExchangeModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(IntegralExchangeActivity activity) {
    // The first call constructs the presenter and model and queries the AppComponent; later calls
    // reuse them.
    BaseActivity_MembersInjector.injectMPresenter(activity, integralExchangePresenterProvider.get());
  }

  private static final class Builder implements IntegralExchangeComponent.Builder {
    private AppComponent appComponent;

    private IntegralExchangeContract.View view;

    @Override
    public IntegralExchangeComponent build() {
      // Both setters must have been called, in either order, or build() throws
      // IllegalStateException naming the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(IntegralExchangeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralExchangeComponent(this);
    }

    @Override
    public Builder view(IntegralExchangeContract.View view) {
      // A null argument fails right here with NullPointerException.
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
   * Lets the model factory obtain the repository manager lazily from the AppComponent.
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
   * Lazy supplier of the Application for the presenter.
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
