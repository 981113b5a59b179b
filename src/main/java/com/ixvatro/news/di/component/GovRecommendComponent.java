/*
 * Declares the fragment-scoped Dagger component for GovRecommendFragment. It draws shared objects
 * from AppComponent and adds the bindings in GovRecommendModule.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovRecommendModule;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.news.mvp.ui.fragment.GovRecommendFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 政务推荐组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = GovRecommendModule.class)
public interface GovRecommendComponent {
    void inject(GovRecommendFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GovRecommendContract.View view);

        Builder appComponent(AppComponent appComponent);

        GovRecommendComponent build();
    }
}
