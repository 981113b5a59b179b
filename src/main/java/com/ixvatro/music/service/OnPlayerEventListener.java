package com.ixvatro.music.service;

import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;

/**
 * 播放进度监听器
 */
public interface OnPlayerEventListener {

    /**
     * 切换歌曲
     */
    void onChange(Music music);

    /**
     * 继续播放
     */
    void onPlayerStart(Music music);

    /**
     * 暂停播放
     */
    void onPlayerPause(Music music);

    /**
     * 更新进度，单位毫秒
     */
    void onPublish(int progress);

    /**
     * 缓冲百分比
     */
    void onBufferingUpdate(int percent);

    /**
     * 停止播放
     */
    void onStop();

    /**
     * 定时停止播放剩余时间，单位毫秒，0 表示未开启
     */
    void onTimer(long remain);

    /**
     * 播放模式改变
     */
    void onPlayModeChange(PlayModeEnum playMode);

    /**
     * 准备播放
     */
    void onPlayerPrePare();

    /**
     * 播放列表改变
     */
    void onMusicListUpdate();
}
