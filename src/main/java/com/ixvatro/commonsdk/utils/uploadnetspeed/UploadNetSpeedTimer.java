/*
 * Samples upload speed on a fixed schedule and hands it to a listener on the handler's thread.
 * startSpeedTimer runs a TimerTask on a Timer thread; each run asks the shared UploadNetSpeed for
 * a rate string and posts it as a message. handleMessage, acting as the Handler's callback, passes
 * that string to the SpeedCallback. Delay, period and listener are set through chained setters
 * before starting.
 */
package com.ixvatro.commonsdk.utils.uploadnetspeed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class UploadNetSpeedTimer implements Handler.Callback {

    /**
     * Message code that marks speed results; handleMessage ignores every other code.
     */
    public static final int NET_SPEED_TIMER_DEFAULT = 101010;

    private long defaultDelay = 0;
    /**
     * Sampling interval in milliseconds. The delay and period are read only when startSpeedTimer
     * schedules the task.
     */
    private long defaultPeriod = 1000;

    private SpeedTimerTask mSpeedTimerTask;
    private SpeedCallback mSpeedCallback;

    private Context mContext;
    private UploadNetSpeed mUploadNetSpeed;
    private Handler mHandler;

    public UploadNetSpeedTimer(Context context) {
        mContext = context;
        mUploadNetSpeed = new UploadNetSpeed();
        // The Handler binds to the looper of the constructing thread, which is where onSpeed is
        // later called, so that thread must have a looper.
        mHandler = new Handler(this);
    }

    public UploadNetSpeedTimer setDelayTime(long delay) {
        this.defaultDelay = delay;
        return this;
    }

    public UploadNetSpeedTimer setPeriodTime(long period) {
        this.defaultPeriod = period;
        return this;
    }

    public UploadNetSpeedTimer setOnSpeedListener(SpeedCallback callback) {
        this.mSpeedCallback = callback;
        return this;
    }

    public void startSpeedTimer() {
        Timer mTimer = new Timer();
        // Each start creates a new Timer and task, but only the newest task is kept for
        // stopSpeedTimer to cancel. All tasks share one UploadNetSpeed, so its stored sample
        // carries over between them.
        mSpeedTimerTask = new SpeedTimerTask(mContext, mUploadNetSpeed, mHandler);
        mTimer.schedule(mSpeedTimerTask, defaultDelay, defaultPeriod);
    }

    public void stopSpeedTimer() {
        if (mSpeedTimerTask != null) {
            mSpeedTimerTask.cancel();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == NET_SPEED_TIMER_DEFAULT) {
            String netSpeed = (String) msg.obj;
            if (mSpeedCallback != null) {
                mSpeedCallback.onSpeed(netSpeed);
            }
        }
        // Returning false lets the Handler run its own handleMessage after this one.
        return false;
    }

    private static class SpeedTimerTask extends TimerTask {

        private Context mContext;
        private UploadNetSpeed mUploadNetSpeed;
        private Handler mHandler;

        public SpeedTimerTask(Context mContext, UploadNetSpeed mUploadNetSpeed, Handler mHandler) {
            this.mContext = mContext;
            this.mHandler = mHandler;
            this.mUploadNetSpeed = mUploadNetSpeed;
        }

        @Override
        public void run() {
            if (mUploadNetSpeed != null && mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = NET_SPEED_TIMER_DEFAULT;
                // 获得uid
                int uid = mContext.getApplicationInfo().uid;
                String speed = mUploadNetSpeed.getNetSpeed(uid);
                msg.obj = speed;
                mHandler.sendMessage(msg);
            }
        }
    }

    public interface SpeedCallback {
        void onSpeed(String speed);
    }


}
