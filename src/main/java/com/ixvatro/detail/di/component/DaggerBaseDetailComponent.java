/*
 * Implements BaseDetailComponent. The builder collects an AppComponent and a view, the constructor
 * wires the providers in dependency order, and each inject method sets the activity's presenter.
 * The application and repository manager come from the AppComponent, and the model is built from
 * them. The presenter is built from the model, the view and the application. The model and
 * presenter providers are memoized, so all activities injected through one component share the
 * same presenter.
 */
package com.ixvatro.detail.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.model.BaseDetailModel;
import com.ixvatro.detail.mvp.model.BaseDetailModel_Factory;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter_Factory;
import com.ixvatro.detail.mvp.ui.activity.AudioDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.GalleryActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.topic.TopicCouponActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Covers the raw Provider cast used when wiring the presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerBaseDetailComponent implements BaseDetailComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<BaseDetailModel> baseDetailModelProvider;

  private Provider<BaseDetailContract.View> viewProvider;

  private Provider<BaseDetailPresenter> baseDetailPresenterProvider;

  /**
   * Reached only through Builder.build(), which has already checked that both inputs are set.
   */
  private DaggerBaseDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static BaseDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider must exist before any factory that takes it is created. So
   * the repository and application providers come first, then the model, then the view and the
   * presenter.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the first model created, so later get() calls reuse it.
    this.baseDetailModelProvider =
        DoubleCheck.provider(BaseDetailModel_Factory.create(repositoryManagerProvider,
            applicationProvider));
    // Wraps the view passed to the builder; every get() returns that same object.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.baseDetailPresenterProvider =
        DoubleCheck.provider(
            BaseDetailPresenter_Factory.create(
                (Provider) baseDetailModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @Override
  public void inject(GalleryActivity activity) {
    injectGalleryActivity(activity);
  }

  @Override
  public void inject(TopicCouponActivity activity) {
    injectTopicCouponActivity(activity);
  }

  @Override
  public void inject(AudioDetailActivity activity) {
    injectAudioDetailActivity(activity);
  }

  /**
   * All four inject paths work the same way: they set only mPresenter, through BaseActivity's
   * members injector, using the cached presenter.
   */
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  private TopicCouponActivity injectTopicCouponActivity(TopicCouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  private AudioDetailActivity injectAudioDetailActivity(AudioDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once, while build() catches a setter that was never called. For
   * example, builder().view(v).build() throws IllegalStateException naming AppComponent.
   */
  private static final class Builder implements BaseDetailComponent.Builder {
    private AppComponent appComponent;

    private BaseDetailContract.View view;

    @Override
    public BaseDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BaseDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseDetailComponent(this);
    }

    @Override
    public Builder view(BaseDetailContract.View view) {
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
   * Looks the application up from the AppComponent on every get(). A null result throws
   * NullPointerException with the given message rather than being passed on.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same lookup pattern as ApplicationProvider, for the repository manager that the
   * model is built with.
   */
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
