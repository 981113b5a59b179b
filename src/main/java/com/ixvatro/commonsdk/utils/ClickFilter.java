package com.ixvatro.commonsdk.utils;

import android.os.SystemClock;

/**
 * 点击频率过滤：每个实例单独计时，距上次放行不足 INTERVAL 毫秒时不放行。
 */
public class ClickFilter {

    private static final long INTERVAL = 1000L;

    private long lastClickTime = 0;

    /**
     * 本次点击是否放行；放行时记下时间
     */
    public boolean isClickable() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
