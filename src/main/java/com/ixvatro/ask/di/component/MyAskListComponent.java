/*
 * Declares the activity-scoped Dagger component for the ask list screen: it depends on
 * AppComponent, takes the view as a bound instance through its Builder, and injects
 * MyAskListActivity; Dagger generates DaggerMyAskListComponent from it.
 */
package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.MyAskListModule;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.ui.activity.MyAskListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MyAskListModule.class)
public interface MyAskListComponent {
    void inject(MyAskListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MyAskListContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyAskListComponent build();
    }
}
