/*
 * Declares the activity-scoped graph for the feedback screen, built on AppComponent with
 * FeedBackModule; its one inject method fills a FeedBackActivity.
 */
package com.ixvatro.mine.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.mine.di.module.FeedBackModule;
import com.ixvatro.mine.mvp.contract.FeedBackContract;
import com.ixvatro.mine.mvp.ui.activity.FeedBackActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface FeedBackComponent {
  void inject(FeedBackActivity activity);

  @Component.Builder
  interface Builder {
    /**
     * Binds the supplied view directly, so the presenter receives this exact object.
     */
    @BindsInstance
    Builder view(FeedBackContract.View view);

    Builder appComponent(AppComponent appComponent);

    FeedBackComponent build();
  }
}
