/*
 * Declares the activity-scoped Dagger contract that DaggerTopicDetailComponent implements to
 * inject TopicDetailActivity. It uses AppComponent and TopicDetailModule.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.TopicDetailModule;
import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.ui.activity.TopicDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TopicDetailModule.class)
public interface TopicDetailComponent {
    void inject(TopicDetailActivity activity);

    /**
     * DaggerTopicDetailComponent's builder implements this. Its setters reject null, and build()
     * throws if either value is missing.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(TopicDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        TopicDetailComponent build();
    }
}
