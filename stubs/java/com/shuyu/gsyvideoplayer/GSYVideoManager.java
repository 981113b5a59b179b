// Stand-in for GSYVideoPlayer (not served): the process-wide manager of the player views.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Nothing plays, so there is nothing to pause. */
    public static void onPause() {
    }

    /** Nothing was paused, so there is nothing to resume. */
    public static void onResume() {
    }

    /** Drops the current player, puts it back to its normal state and frees its row. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = INSTANCE.listener();
        INSTANCE.setListener(null);
        INSTANCE.setPlayPosition(NO_POSITION);
        INSTANCE.setPlayTag("");
        if (current instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) current).release();
        }
    }

    /** The stand-in opens no fullscreen window, so there is none to leave. */
    public static boolean backFromWindowFull(Context context) {
        // GSYVideoPlayer looks for a fullscreen player in the window, leaves it and returns true;
        // this stub always returns false.
        return false;
    }
}
