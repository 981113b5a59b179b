/*
 * Declares the activity-scoped graph for the life service screen, built on AppComponent with
 * LifeServiceModule; its one inject method fills a LifeServiceActivity.
 */
package com.ixvatro.mine.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.mine.di.module.LifeServiceModule;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;
import com.ixvatro.mine.mvp.ui.activity.LifeServiceActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LifeServiceModule.class)
public interface LifeServiceComponent {
  void inject(LifeServiceActivity activity);

  @Component.Builder
  interface Builder {
    /**
     * Binds the supplied view as an instance, so the presenter receives exactly this object.
     */
    @BindsInstance
    Builder view(LifeServiceContract.View view);

    Builder appComponent(AppComponent appComponent);

    LifeServiceComponent build();
  }
}
