/*
 * Keeps a static, lock-guarded map from key to manager. Each manager's listener is the player that
 * registered with it, and the static helpers find that player through the listener to pause,
 * resume or release it. A key is added by getCustomManager and removed only by onStop, after which
 * the same key gets a fresh manager.
 */
package com.ixvatro.video.multi;

import android.content.Context;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One playback manager per key (VideoProvider uses the video url), so several MultiSampleVideo
 * players can be paused, resumed and stopped independently of each other.
 */
public class MultiGsyManager extends GSYVideoBaseManager {

    /**
     * LinkedHashMap keeps insertion order, so the All methods visit players in the order their
     * keys were first used.
     */
    private static final Map<String, MultiGsyManager> sMap = new LinkedHashMap<>();

    /**
     * The manager of this key, created on first use. The key must not be empty.
     */
    public static synchronized MultiGsyManager getCustomManager(String key) {
        // Null and empty keys both fail here, so callers must check the url first, as
        // MultiSampleVideo does.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("key must not be empty");
        }
        MultiGsyManager manager = sMap.get(key);
        if (manager == null) {
            manager = new MultiGsyManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    /**
     * Leaves the fullscreen window of the key's player. Players never open one
     * (GSYVideoManager.backFromWindowFull), so this returns false.
     */
    public static boolean backFromWindowFull(Context context, String key) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    /**
     * An unknown key, or a manager whose listener is not a player, makes this a no-op.
     */
    public static void onPause(String key) {
        GSYBaseVideoPlayer player = player(key);
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume(String key) {
        GSYBaseVideoPlayer player = player(key);
        if (player != null) {
            player.onVideoResume(false);
        }
    }

    public static void onPauseAll() {
        for (String key : keys()) {
            onPause(key);
        }
    }

    public static void onResumeAll() {
        for (String key : keys()) {
            onResume(key);
        }
    }

    /**
     * Releases the key's player and forgets its manager.
     */
    public static void onStop(String key) {
        MultiGsyManager manager;
        // The lock covers only the map access; the player is released outside it.
        synchronized (MultiGsyManager.class) {
            manager = sMap.get(key);
        }
        if (manager == null) {
            return;
        }
        GSYMediaPlayerListener listener = manager.listener();
        if (listener instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) listener).release();
        }
        // Clearing the listener drops the manager's reference to the released player before the
        // entry is removed.
        manager.setListener(null);
        synchronized (MultiGsyManager.class) {
            sMap.remove(key);
        }
    }

    public static void onStopAll() {
        for (String key : keys()) {
            onStop(key);
        }
    }

    private static synchronized List<String> keys() {
        // Returns a copy, so onStopAll can remove entries while iterating without a
        // ConcurrentModificationException.
        return new ArrayList<>(sMap.keySet());
    }

    private static synchronized GSYBaseVideoPlayer player(String key) {
        MultiGsyManager manager = sMap.get(key);
        if (manager != null && manager.listener() instanceof GSYBaseVideoPlayer) {
            return (GSYBaseVideoPlayer) manager.listener();
        }
        return null;
    }
}
