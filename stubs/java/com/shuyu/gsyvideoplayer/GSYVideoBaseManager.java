// Stand-in for GSYVideoPlayer (not served): the shared playback state of the player views. There
// is no decoder, so nothing ever plays; it keeps the settings, the current player and its place.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.ArrayList;
import java.util.List;

public abstract class GSYVideoBaseManager {
    /** The play position when no row holds the player. */
    static final int NO_POSITION = -1;

    private GSYMediaPlayerListener listener;
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private boolean needMute;
    private int playPosition = NO_POSITION;
    private String playTag = "";

    public synchronized GSYMediaPlayerListener listener() {
        return listener;
    }

    /** The player view that prepared last; null when released. */
    public synchronized void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public synchronized void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public synchronized boolean isNeedMute() {
        return needMute;
    }

    public synchronized void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public synchronized int getPlayPosition() {
        return playPosition;
    }

    public synchronized void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public synchronized String getPlayTag() {
        return playTag;
    }

    public synchronized void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** The engine of the current player: none. */
    public IPlayerManager getCurPlayerManager() {
        // Always null in this stub, so callers get no engine; in GSYVideoPlayer this and getPlayer
        // return the engine that wraps the current media player, and isPlaying, getDuration and
        // getCurrentPosition read their values from it.
        return null;
    }

    /** The engine: none. */
    public IPlayerManager getPlayer() {
        return null;
    }

    public boolean isPlaying() {
        return false;
    }

    public long getDuration() {
        return 0;
    }

    /** The playback time of the current player: nothing plays, so always the start. */
    public long getCurrentPosition() {
        return 0;
    }

    public void start() {
    }
}
