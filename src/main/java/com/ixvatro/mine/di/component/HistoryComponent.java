/*
 * Declares the activity-scoped graph for the history screen, built on AppComponent with
 * HistoryModule; its one inject method fills a HistoryActivity.
 */
package com.ixvatro.mine.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.mine.di.module.HistoryModule;
import com.ixvatro.mine.mvp.contract.HistoryContract;
import com.ixvatro.mine.mvp.ui.activity.HistoryActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HistoryModule.class)
public interface HistoryComponent {
  void inject(HistoryActivity activity);

  @Component.Builder
  interface Builder {
    /**
     * Binds the given view into the graph, so the presenter receives that same object.
     */
    @BindsInstance
    Builder view(HistoryContract.View view);

    Builder appComponent(AppComponent appComponent);

    HistoryComponent build();
  }
}
