/*
 * Application subclass that keeps itself in a static field for getContext. It forwards
 * attachBaseContext, onCreate and onTerminate to an AppDelegate, which also holds the
 * AppComponent.
 */
package com.ixvatro.arms.base;

import android.app.Application;
import android.content.Context;

import com.ixvatro.arms.base.delegate.AppDelegate;
import com.ixvatro.arms.di.component.AppComponent;

/**
 * The app's Application: hands its lifecycle to the framework's delegate.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private AppDelegate appDelegate;

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The static field is set before the delegate is built, so getContext returns this
        // instance from here on. Before attachBaseContext runs, getContext returns null.
        instance = this;
        appDelegate = new AppDelegate(base);
        appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.onTerminate(this);
    }

    /**
     * This returns null until onCreate has run, because the delegate builds the component there.
     */
    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }
}
