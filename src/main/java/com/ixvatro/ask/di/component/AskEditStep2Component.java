package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.ask.di.module.AskEditStep2Module;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.ui.fragment.AskEditStep2Fragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * Component 作为注入器,可以将 AppComponent 依赖的所有实体类注入当前 AskEditStep2Fragment.
 * 也就是说如果一个 Component 只在一个 Fragment 使用, 那么这个 Component 就可以作为 AskEditStep2Fragment 的专用注入器
 */
@FragmentScope
@Component(modules = AskEditStep2Module.class, dependencies = AppComponent.class)
public interface AskEditStep2Component {
    /**
     * Each call injects the one presenter this component holds, so a component instance should
     * serve a single fragment.
     */
    void inject(AskEditStep2Fragment fragment);//此处调用的方法名无限制,可以为任意

    /**
     * Both setters below must be called before build(), or build() throws IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        // 将 AskEditStep2Component 依赖的 AppComponent 注入,在 build() 时会检查是否实现此接口 AppComponent,不会创建 AppComponent 实现类
        Builder appComponent(AppComponent appComponent);

        /**
         * The view is bound as given, so the presenter receives this exact fragment view instance.
         */
        @BindsInstance
        Builder view(AskEditStep2Contract.View view);// 在构建时向此 Component 提供 AskEditStep2Module 所需要的 View
        /**
         * Fails if either the AppComponent or the view was never supplied.
         */
        AskEditStep2Component build();
    }

}
