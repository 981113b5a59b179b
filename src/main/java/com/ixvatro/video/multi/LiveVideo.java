/*
 * Wraps the inherited pause and resume calls in onPause and onPlay, so they can be invoked from
 * outside without disturbing a video the user paused.
 */
package com.ixvatro.video.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvatro.video.PeopleVideo;

/**
 * The live-room player: a PeopleVideo that the app can pause while another audio source plays
 * and resume afterwards.
 */
public class LiveVideo extends PeopleVideo {

    /**
     * Set when onPause paused a playing video, so onPlay resumes only what onPause stopped.
     */
    private boolean pausedByApp;

    public LiveVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideo(Context context) {
        super(context);
    }

    /**
     * 暂停正在播放的视频
     */
    public void onPause() {
        // A video the user already paused is not marked, so onPlay later leaves it paused.
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            onVideoPause();
            pausedByApp = true;
        }
    }

    /**
     * 恢复 onPause 暂停的视频
     */
    public void onPlay() {
        if (pausedByApp) {
            // Cleared before resuming, so a second onPlay with no onPause in between does nothing.
            pausedByApp = false;
            onVideoResume(false);
        }
    }
}
