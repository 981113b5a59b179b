package com.cysabex.base;

import android.content.ContextWrapper;

import com.ixvatro.arms.base.BaseApplication;

/**
 * The older version's application object. It is no second Application: it wraps the running
 * BaseApplication, so App.getInstance() serves the old classes as a Context and holds their
 * application-wide state.
 */
public class App extends ContextWrapper {

    private static App instance;

    private App() {
        super(BaseApplication.getContext());
    }

    public static synchronized App getInstance() {
        if (instance == null || instance.getBaseContext() != BaseApplication.getContext()) {
            instance = new App();
        }
        return instance;
    }
}
