/*
 * Keeps the last accepted click time in each instance and drops clicks that come too soon after
 * it.
 */
package com.ixvatro.commonsdk.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 MIN_CLICK_DELAY_TIME 的点击被忽略，
 * 有效点击回调 onNoDoubleClick。间隔按每个监听器实例单独计算。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Elapsed time since boot ignores wall-clock changes. With clicks at 5000, 5600 and 6000
        // ms, the 5600 click is dropped (600 < 1000) and 6000 is accepted (1000 >= 1000).
        long currentTime = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
