/*
 * Declares the activity-scoped Dagger component for the detail screens. It builds a detail
 * presenter from the shared AppComponent and a caller-supplied view, and injects that presenter
 * into four detail activities.
 */
package com.ixvatro.detail.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.detail.di.module.BaseDetailModule;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.ui.activity.AudioDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.GalleryActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.topic.TopicCouponActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Scoped bindings are created once per built component instance, not once per inject call.
 */
@ActivityScope
@Component(modules = BaseDetailModule.class,dependencies = AppComponent.class)
public interface BaseDetailComponent {
    void inject(NewsDetailActivity activity);
    void inject(GalleryActivity activity);
    void inject(TopicCouponActivity activity);
    void inject(AudioDetailActivity activity);
    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance, so callers must supply it before build().
         */
        @BindsInstance
        Builder view(BaseDetailContract.View view);
        Builder appComponent(AppComponent appComponent);
        BaseDetailComponent build();
    }
}
