/*
 * Implements CommentEditComponent by building a chain of providers once in initialize. The
 * IRepositoryManager and Application are fetched from AppComponent on every get, CommentEditModel
 * is made from the repository manager, and CommentEditPresenter is made from the model, the bound
 * view and the Application. The model and presenter providers are wrapped in DoubleCheck, so one
 * component instance creates each at most once, lazily, and hands the same presenter to every
 * inject call. inject only sets the activity's mPresenter.
 */
package com.ixvatro.comment.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.model.CommentEditModel;
import com.ixvatro.comment.mvp.model.CommentEditModel_Factory;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter_Factory;
import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentEditComponent implements CommentEditComponent {
  private Provider<CommentEditContract.View> viewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<CommentEditModel> commentEditModelProvider;

  private ApplicationProvider applicationProvider;

  private Provider<CommentEditPresenter> commentEditPresenterProvider;

  /**
   * Private; instances come only from Builder.build, after both required values are checked.
   */
  private DaggerCommentEditComponent(Builder builder) {

    initialize(builder);
  }

  public static CommentEditComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // Must be assigned before the presenter provider, which receives it; nothing is constructed
    // yet, only on the first get.
    this.commentEditModelProvider =
        DoubleCheck.provider(CommentEditModel_Factory.create(repositoryManagerProvider));

    // Returns the very view instance given to the builder on each get.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.commentEditPresenterProvider =
        DoubleCheck.provider(CommentEditPresenter_Factory.create((Provider) commentEditModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(CommentEditActivity activity) {
    injectCommentEditActivity(activity);
  }

  private CommentEditActivity injectCommentEditActivity(CommentEditActivity instance) {
    // The first inject builds the model and presenter; later injects on this component receive the
    // same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, commentEditPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements CommentEditComponent.Builder {
    private CommentEditContract.View view;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public CommentEditComponent build() {
      // appComponent is checked first, so when both are missing the exception names AppComponent,
      // not the view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(CommentEditContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentEditComponent(this);
    }

    @Override
    public Builder view(CommentEditContract.View view) {
      // A null view fails here with NullPointerException, before build's IllegalStateException
      // check can run.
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
   * Adapts AppComponent.application() to the Provider the presenter factory takes.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Queries AppComponent on each get and throws NullPointerException with this message if it
      // returns null.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
