/*
 * Each module adjusts the global configuration builder and adds its own app, activity and fragment
 * lifecycle callbacks to the lists it is given. ActivityLifecycle registers the fragment callbacks
 * on every activity that uses fragments.
 */
package com.ixvatro.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ixvatro.arms.base.delegate.AppLifecycles;
import com.ixvatro.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * A module's configuration of the framework. Each implementation is named in the manifest as a
 * meta-data entry whose value is "ConfigModule" (see ManifestParser).
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
