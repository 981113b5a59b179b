package com.ixvatro.video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * The player callback the app's players take through setCustomCallback: every VideoAllCallBack
 * event, including the clicks on the cover and on the blank area.
 */
public interface StandardVideoAllCallBack extends VideoAllCallBack {

    /**
     * 点击了封面
     */
    @Override
    void onClickStartThumb(String url, Object... objects);

    /**
     * 点击了空白区域
     */
    @Override
    void onClickBlank(String url, Object... objects);

    /**
     * 全屏时点击了空白区域
     */
    @Override
    void onClickBlankFullscreen(String url, Object... objects);
}
