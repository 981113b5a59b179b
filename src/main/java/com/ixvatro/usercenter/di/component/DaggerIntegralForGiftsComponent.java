/*
 * Connects IntegralForGiftsActivity to its presenter. The Builder records the AppComponent and the
 * view, and initialize creates model and presenter providers. The model draws on the repository
 * manager and the presenter on the model, view and Application, all reached through the
 * AppComponent by small adapter providers. inject sets the presenter, and one component builds
 * each object once, when first needed.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.model.IntegralForGiftsModel;
import com.ixvatro.usercenter.mvp.model.IntegralForGiftsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of IntegralForGiftsActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerIntegralForGiftsComponent implements IntegralForGiftsComponent {
  /**
   * DoubleCheck ensures one model per component, made on the first request.
   */
  private Provider<IntegralForGiftsModel> integralForGiftsModelProvider;

  private Provider<IntegralForGiftsContract.View> viewProvider;

  /**
   * Memoized, so the same presenter goes to every inject call on this component.
   */
  private Provider<IntegralForGiftsPresenter> integralForGiftsPresenterProvider;

  private DaggerIntegralForGiftsComponent(Builder builder) {
    initialize(builder);
  }

  public static IntegralForGiftsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.integralForGiftsModelProvider =
        DoubleCheck.provider(IntegralForGiftsModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // Runs after the model provider is set; the factory stores integralForGiftsModelProvider's
    // current value, which would be null if the order were swapped.
    this.integralForGiftsPresenterProvider =
        DoubleCheck.provider(
            IntegralForGiftsPresenter_Factory.create(
                (Provider) integralForGiftsModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(IntegralForGiftsActivity activity) {
    // The first get() builds the presenter and model and reads repositoryManager() and
    // application(); later gets reuse them.
    BaseActivity_MembersInjector.injectMPresenter(activity, integralForGiftsPresenterProvider.get());
  }

  private static final class Builder implements IntegralForGiftsComponent.Builder {
    private AppComponent appComponent;

    private IntegralForGiftsContract.View view;

    @Override
    public IntegralForGiftsComponent build() {
      // Fails with IllegalStateException naming the missing input; the AppComponent is checked
      // first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(IntegralForGiftsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralForGiftsComponent(this);
    }

    @Override
    public Builder view(IntegralForGiftsContract.View view) {
      // A null view fails here immediately with NullPointerException.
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
   * Adapter that calls repositoryManager() only when the model is built.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Matching adapter for the Application handed to the presenter.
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
