/*
 * Per-instance throttle. isClickable compares the monotonic clock with the last accepted click and
 * records a new time only when it lets a click through, so refused taps do not extend the wait.
 */
package com.ixvatro.commonsdk.utils;

import android.os.SystemClock;

/**
 * 点击频率过滤：每个实例单独计时，距上次放行不足间隔(默认 INTERVAL)毫秒时不放行。
 */
public class ClickFilter {

    private static final long INTERVAL = 1000L;

    private final long interval;

    /**
     * Zero means no click has been accepted yet, so the first call always passes.
     */
    private long lastClickTime = 0;

    public ClickFilter() {
        this(INTERVAL);
    }

    /**
     * 间隔 interval 毫秒，例如获取验证码的 120000
     */
    public ClickFilter(long interval) {
        this.interval = interval;
    }

    /**
     * 本次点击是否放行；放行时记下时间
     */
    public boolean isClickable() {
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so
        // changing the device time cannot cut the wait short.
        long now = SystemClock.elapsedRealtime();
        // With an interval of 1000, a click accepted at 5000 refuses one at 5600, and 6000 passes
        // because the gap is not below the interval.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
