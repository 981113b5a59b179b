package com.ixvatro.voice.manager;

import com.ixvatro.voice.bean.TextSpeak;

public interface PlayCallback {
    /**
     * 播放
     * @return true 播放
     *          false 未播放
     */
    boolean isPlaying();
    /**
     * 暂停
     */
    void pause();
    /**
     * 恢复播放
     */
    void resume();
    /**
     * 停止播放
     */
    void stop();
    /**
     * 播放
     */
    void start(TextSpeak textSpeak);
    /**
     * 播放结束，释放资源等
     */
    void destory();

}
