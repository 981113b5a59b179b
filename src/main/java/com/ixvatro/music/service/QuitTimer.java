/*
 * Counts down a stop timer on the main thread for the one shared PlayService. startByGrade maps a
 * grade to minutes and either starts a one-second Runnable loop or reports 0 at once. Each tick
 * reports the time left, and at zero the loop resets the timer and pauses the service. For grade
 * 1, PlayService reads getGrade when a track completes and calls reset itself.
 */
package com.ixvatro.music.service;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

/**
 * 定时停止播放。档位与 CategoryAudioView 的选项一一对应：
 * 0 不开启，1 播完当前，2 10分钟后，3 20分钟后，4 30分钟后，5 60分钟后。
 */
public class QuitTimer {

    /**
     * The grade in which no countdown runs.
     */
    public static final int GRADE_OFF = 0;
    /**
     * The grade for stopping after the current track; it has no countdown, and PlayService checks
     * for it in onCompletion.
     */
    public static final int GRADE_CURRENT = 1;

    // 每个档位的分钟数，0 和 1 两档不计时
    private static final int[] GRADE_MINUTES = {0, 0, 10, 20, 30, 60};

    /**
     * Main-looper handler, so ticks and the final pause run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayService mPlayService;
    private OnTimerListener mTimerListener;
    private int mGrade = GRADE_OFF;
    /**
     * Time left in milliseconds, reported on each tick.
     */
    private long mTimerRemain;

    public interface OnTimerListener {
        void onTimer(long remain);
    }

    public static QuitTimer getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily, and the
        // JVM makes that creation thread-safe.
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static QuitTimer sInstance = new QuitTimer();
    }

    private QuitTimer() {
    }

    /**
     * Called from PlayService.onCreate; a later call replaces both the service and the listener.
     */
    public void init(PlayService playService, OnTimerListener timerListener) {
        mPlayService = playService;
        mTimerListener = timerListener;
    }

    /**
     * Starts the timer for a grade, replacing any running one. Grades 0 and 1 report a remaining
     * time of 0; grade 1 is acted on by PlayService when the current track completes.
     */
    public void startByGrade(int grade) {
        // Cancels any running countdown first, so two loops never run at once.
        stop();
        // A grade outside 0 to 5 is treated as off rather than indexing past the array.
        if (grade < 0 || grade >= GRADE_MINUTES.length) {
            grade = GRADE_OFF;
        }
        mGrade = grade;
        // The long constant makes the product a long; for example grade 2 gives 10 × 60000 =
        // 600000 ms.
        long milli = GRADE_MINUTES[grade] * DateUtils.MINUTE_IN_MILLIS;
        if (milli > 0) {
            // One extra second so the first tick shows the full time.
            mTimerRemain = milli + DateUtils.SECOND_IN_MILLIS;
            // post runs the first tick at once; it takes off the extra second and reports the full
            // 600000 for grade 2, and the pause comes about 600 seconds later.
            mHandler.post(mQuitRunnable);
        } else {
            mTimerRemain = 0;
            notifyTimer();
        }
    }

    public int getGrade() {
        return mGrade;
    }

    /**
     * Cancels the countdown; the grade is kept.
     */
    public void stop() {
        // Only the loop is cancelled, so getGrade still returns the chosen grade afterwards.
        mHandler.removeCallbacks(mQuitRunnable);
    }

    /**
     * Turns the timer off and reports 0.
     */
    public void reset() {
        stop();
        mGrade = GRADE_OFF;
        mTimerRemain = 0;
        // Reports 0, so the listener can show the timer as off.
        notifyTimer();
    }

    private void notifyTimer() {
        if (mTimerListener != null) {
            mTimerListener.onTimer(mTimerRemain);
        }
    }

    private Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes off one second per run, with the runs one second apart through postDelayed.
            mTimerRemain -= DateUtils.SECOND_IN_MILLIS;
            if (mTimerRemain > 0) {
                notifyTimer();
                mHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            } else {
                // reset runs before the pause, so the listener sees 0 and the grade is off when
                // the service pauses.
                reset();
                if (mPlayService != null) {
                    mPlayService.pause();
                }
            }
        }
    };
}
