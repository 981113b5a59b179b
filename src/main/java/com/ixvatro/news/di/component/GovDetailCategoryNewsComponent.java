/*
 * Declares the fragment-scoped Dagger component that injects GovDetailCategoryNewsFragment. It
 * takes shared objects from AppComponent and screen bindings from GovDetailCategoryNewsModule.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovDetailCategoryNewsModule;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;
import com.ixvatro.news.mvp.ui.fragment.GovDetailCategoryNewsFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 政务详情分类新闻组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = GovDetailCategoryNewsModule.class)
public interface GovDetailCategoryNewsComponent {
    void inject(GovDetailCategoryNewsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GovDetailCategoryNewsContract.View view);

        Builder appComponent(AppComponent appComponent);

        GovDetailCategoryNewsComponent build();
    }
}
