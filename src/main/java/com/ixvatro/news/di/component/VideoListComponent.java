/*
 * Declares the activity-scoped Dagger contract implemented by DaggerVideoListComponent to inject
 * VideoListActivity. It draws on AppComponent and VideoListModule.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.VideoListModule;
import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.ui.activity.VideoListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = VideoListModule.class)
public interface VideoListComponent {
    void inject(VideoListActivity activity);

    /**
     * DaggerVideoListComponent's builder implements this. A null argument fails at once, and
     * build() throws if either value was never set.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(VideoListContract.View view);

        Builder appComponent(AppComponent appComponent);

        VideoListComponent build();
    }
}
