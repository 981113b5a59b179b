package com.cysabex.base;

import android.content.ContextWrapper;

import com.ixvatro.arms.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The older version's application object. It is no second Application: it wraps the running
 * BaseApplication, so App.getInstance() serves the old classes as a Context and holds their
 * application-wide state.
 */
public class App extends ContextWrapper {

    private static App instance;

    /** Runs the old screens' delayed work on the main thread. */
    public final MyMainHandler myHandler = new MyMainHandler();
    /** When each list was last fetched from the web, by its key. */
    private final Map<String, Long> itemNewsIntervals = new HashMap<String, Long>();

    private App() {
        super(BaseApplication.getContext());
    }

    public void setItemNewsInterval(String key, long time) {
        itemNewsIntervals.put(key, time);
    }

    public static synchronized App getInstance() {
        if (instance == null || instance.getBaseContext() != BaseApplication.getContext()) {
            instance = new App();
        }
        return instance;
    }
}
