package com.ixvatro.voice.manager;

import com.ixvatro.voice.bean.TextSpeak;

public interface SpeakListener {
    void onSpeakBegin(TextSpeak textSpeak);

    /**
     * 缓冲进度回调
     * @param percent 缓冲进度0~100
     * @param beginPos 文字开始下标
     * @param endPos 文字结束下标
     * @param info 文字信息
     */
    void onBufferProgress(int percent, int beginPos, int endPos,
                               String info);

    void onSpeakPaused();

    /**
     * 播放进度回调
     * @param percent 播放进度0~100
     * @param beginPos 文字开始下标
     * @param endPos 文字结束下标
     */
    void onSpeakProgress(int percent, int beginPos, int endPos);
    /**
     * 恢复播放回调接口
     */
    void onSpeakResumed();

    /**
     * 会话结束回调接口，没有错误时，error为null
     * @param error 错误描述
     */
    void onCompleted(Exception error);
}
