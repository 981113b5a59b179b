/*
 * Declares a fragment-scoped Dagger component that injects GovSubNewsFragment. It draws on
 * AppComponent for shared objects and on GovSubNewsModule for this screen's bindings.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovSubNewsModule;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.ui.fragment.GovSubNewsFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 政务子新闻组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = GovSubNewsModule.class)
public interface GovSubNewsComponent {
    void inject(GovSubNewsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GovSubNewsContract.View view);

        Builder appComponent(AppComponent appComponent);

        GovSubNewsComponent build();
    }
}
