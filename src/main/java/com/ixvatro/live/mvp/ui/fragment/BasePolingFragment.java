/*
 * Runs a repeating fetch on the main thread: subclasses supply fetchData and the interval, and the
 * shared runnable calls fetchData and then schedules itself again. startPolling fetches at once,
 * startDelayPolling waits one interval, and both first remove any pending run so only one chain is
 * queued. The handler is created in onCreateView, so the start and stop methods need the view to
 * exist first. onDestroy removes any pending run.
 */
package com.ixvatro.live.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.commonview.base.BaseViewFragment;

public abstract class BasePolingFragment extends BaseViewFragment {
    private Handler handler;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fetchData();
            // The next run is queued before any response arrives and the interval is read on every
            // run.
            handler.postDelayed(this, getPolingTime());
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        handler = new Handler(Looper.getMainLooper());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 开始轮询
     */
    public void startPolling() {
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * 延迟开始轮询
     */
    public void startDelayPolling() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, getPolingTime());
    }

    /**
     * 停止轮询
     */
    public void stopPolling() {
        handler.removeCallbacks(runnable);
    }

    /**
     * 轮询数据
     */
    public abstract void fetchData();

    /**
     * 轮询间隔时间(单位毫秒)
     */
    public abstract long getPolingTime();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
