/*
 * Lazily created singleton using double-checked locking on a volatile field. Every getter and
 * setter is synchronized on the one instance, so players on different threads always read the
 * latest values.
 */
package com.ixvatro.video;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide video state shared by all players: whether the user has agreed to play off Wi-Fi,
 * and the position each url was left at, so a video opened again resumes there. Both are kept in
 * memory only; VideoProvider.exit clears them.
 */
public class VideoHelper {
    /**
     * volatile lets the unlocked first check see a fully built instance published by another
     * thread.
     */
    private static volatile VideoHelper helper;

    private boolean videoNoWifiConfirm;
    private final Map<String, Integer> seekPositions = new HashMap<>();

    private VideoHelper() {
    }

    public static VideoHelper getHelper() {
        if (helper == null) {
            synchronized (VideoHelper.class) {
                if (helper == null) {
                    helper = new VideoHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 非wifi网络下是否已确认继续播放
     */
    public synchronized boolean isVideoNoWifiConfirm() {
        return videoNoWifiConfirm;
    }

    public synchronized void setVideoNoWifiConfirm(boolean videoNoWifiConfirm) {
        this.videoNoWifiConfirm = videoNoWifiConfirm;
    }

    /**
     * 保存播放进度（毫秒）；url 为空时不保存
     */
    public synchronized void saveVideoSeekPos(String url, int position) {
        // Only a null url is skipped; a later save for the same url overwrites the earlier one.
        if (url == null) {
            return;
        }
        seekPositions.put(url, position);
    }

    /**
     * 取保存的播放进度（毫秒），没有时为 0
     */
    public synchronized int getVideoSeekPos(String url) {
        Integer position = url == null ? null : seekPositions.get(url);
        // An unknown or null url yields 0, so playback starts from the beginning; for example,
        // after clearVideoSeekPos every url returns 0.
        return position == null ? 0 : position;
    }

    public synchronized void clearVideoSeekPos() {
        seekPositions.clear();
    }
}
