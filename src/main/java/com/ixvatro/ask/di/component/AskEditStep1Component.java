package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.AskEditStep1Module;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep1Activity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * Component 作为注入器,可以将 AppComponent 依赖的所有实体类注入当前 AskEditStep1Activity.
 * 也就是说如果一个 Component 只在一个 Activity 使用, 那么这个 Component 就可以作为 AskEditStep1Activity 的专用注入器
 */
@ActivityScope
@Component(modules = AskEditStep1Module.class, dependencies = AppComponent.class)
public interface AskEditStep1Component {
    /**
     * Each call injects the one presenter this component holds, so injecting two activities with
     * the same component instance gives them the same presenter.
     */
    void inject(AskEditStep1Activity activity);//此处调用的方法名无限制,可以为任意

    /**
     * Both setters below must be called before build(), or build() throws IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        // 将 AskEditStep1Component 依赖的 AppComponent 注入,在 build() 时会检查是否实现此接口 AppComponent,不会创建 AppComponent 实现类
        Builder appComponent(AppComponent appComponent);

        /**
         * The view is bound as given rather than constructed, so the module and presenter receive
         * exactly this instance.
         */
        @BindsInstance
        Builder view(AskEditStep1Contract.View view);// 在构建时向此 Component 提供 AskEditStep1Module 所需要的 View
        /**
         * Fails if either the AppComponent or the view was never supplied.
         */
        AskEditStep1Component build();
    }

}
