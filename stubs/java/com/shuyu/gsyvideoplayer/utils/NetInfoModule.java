// Stand-in for GSYVideoPlayer (not served): the network state of a player. It keeps the listener
// but registers for no broadcasts, so no change is ever reported.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetInfoModule {
    private final Context context;
    private final NetChangeListener listener;

    public NetInfoModule(Context context, NetChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** "NONE", "WIFI", "MOBILE" or "OTHER". */
    public String getCurrentConnectionType() {
        NetworkInfo info = NetworkUtils.activeNetwork(context);
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "MOBILE";
        return "OTHER";
    }

    public interface NetChangeListener {
        void changed(String state);
    }
}
