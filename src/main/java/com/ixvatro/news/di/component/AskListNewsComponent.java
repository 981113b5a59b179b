/*
 * Declares the fragment-level graph for AskListNewsFragment. The Builder takes the fragment's view
 * and the app-wide AppComponent, build() returns the component, and inject() fills the fragment's
 * members from the bindings of AskListNewsModule and AppComponent.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.AskListNewsModule;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.ui.fragment.AskListNewsFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Fragment-scoped. Build one component per fragment instance so scoped bindings stay with that
 * fragment.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AskListNewsModule.class)
public interface AskListNewsComponent {
    /**
     * Call this once the component is built and before the fragment reads its injected members.
     */
    void inject(AskListNewsFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance and may not be null; appComponent must also be set
         * before build().
         */
        @BindsInstance
        Builder view(AskListNewsContract.View view);

        Builder appComponent(AppComponent appComponent);

        AskListNewsComponent build();
    }
}
