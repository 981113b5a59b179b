/*
 * Declares the activity-scoped Dagger component for TikTokActivity. It depends on AppComponent and
 * installs TikTokModule.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.TikTokModule;
import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TikTokModule.class)
public interface TikTokComponent {
    void inject(TikTokActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(TikTokContract.View view);

        Builder appComponent(AppComponent appComponent);

        TikTokComponent build();
    }
}
