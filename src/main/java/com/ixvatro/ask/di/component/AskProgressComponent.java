/*
 * Declares the activity-scoped injector for AskProgressActivity, which merges AskProgressModule
 * with the objects AppComponent exposes. Callers pass the AppComponent and the view to the
 * Builder, build the component, then inject the activity.
 */
package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.AskProgressModule;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.ui.activity.AskProgressActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * Component 作为注入器,可以将 AppComponent 依赖的所有实体类注入当前AskProgressActivity.
 * 也就是说如果一个 Component 只在一个 AskProgressActivity 使用, 那么这个 Component 就可以作为 AskProgressActivity 的专用注入器
 */
@ActivityScope
@Component(modules = AskProgressModule.class, dependencies = AppComponent.class)
public interface AskProgressComponent {
    /**
     * Fills the activity's injectable members from this component's graph.
     */
    void inject(AskProgressActivity activity);//此处调用的方法名无限制,可以为任意

    @Component.Builder
    interface Builder {
        // 将AskProgressComponent依赖的AppComponent注入,在build()时会检查是否实现此接口AppComponent,不会创建AppComponent实现类
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(AskProgressContract.View view);// 在构建时向此Component提供AskProgressModule所需要的View
        /**
         * Requires that both appComponent and view were set on the Builder first.
         */
        AskProgressComponent build();
    }

}
