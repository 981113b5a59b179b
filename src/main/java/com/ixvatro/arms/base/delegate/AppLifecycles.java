/*
 * The three application lifecycle steps that AppDelegate forwards to each ConfigModule's hooks:
 * attachBaseContext, then onCreate once AppComponent is built, then onTerminate.
 */
package com.ixvatro.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The application's lifecycle, handed to each ConfigModule's hooks.
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
