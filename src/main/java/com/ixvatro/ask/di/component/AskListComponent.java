/*
 * Declares the fragment-scoped injector for AskListFragment, which joins AskListModule with the
 * objects AppComponent exposes. Callers give the Builder an AppComponent and a view, call build(),
 * then inject the fragment.
 */
package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.ask.di.module.AskListModule;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.ui.fragment.AskListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * Component 作为注入器,可以将 AppComponent 依赖的所有实体类注入当前AskListFragment.
 * 也就是说如果一个 Component 只在一个AskListFragment 使用, 那么这个 Component 就可以作为 AskListFragment 的专用注入器
 */
@FragmentScope
@Component(modules = AskListModule.class, dependencies = AppComponent.class)
public interface AskListComponent {
    /**
     * Called with the fragment so that its injectable members get filled from this component's
     * graph.
     */
    void inject(AskListFragment fragment);//此处调用的方法名无限制,可以为任意

    @Component.Builder
    interface Builder {
        // 将AskListComponent依赖的AppComponent注入,在build()时会检查是否实现此接口AppComponent,不会创建AppComponent实现类
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(AskListContract.View view);// 在构建时向此Component提供AskListModule所需要的View
        /**
         * Both appComponent and view must be supplied before this is called.
         */
        AskListComponent build();
    }

}
