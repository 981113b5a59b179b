/*
 * Declares the graph that serves AudioCategoryFragment. A Builder gathers the fragment's view and
 * the app-wide AppComponent, build() turns them into the component, and inject() then fills the
 * fragment from AudioCategoryModule and from what AppComponent exposes.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.AudioCategoryModule;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioCategoryFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * AudioCategory component
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AudioCategoryModule.class)
public interface AudioCategoryComponent {
    /**
     * Scoped to the fragment. Build one component per fragment instance so scoped objects are not
     * shared across fragments.
     */
    void inject(AudioCategoryFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance and may not be null; both it and appComponent are
         * needed before build().
         */
        @BindsInstance
        Builder view(AudioCategoryContract.View view);

        /**
         * Supplies the app-wide objects this component depends on, such as the repository manager
         * and the Application.
         */
        Builder appComponent(AppComponent appComponent);

        AudioCategoryComponent build();
    }
}
