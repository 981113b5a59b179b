/*
 * Defines a play request as a fixed number of steps: execute calls onPrepare, then getPlayInfo,
 * which the subclass uses to start its steps. Each finished step calls checkCounter, and the call
 * that brings mCounter to mTotalStep reports onExecuteSuccess with the music field. The subclass
 * decides when to call onExecuteFail.
 */
package com.ixvatro.music.executor;

import android.app.Activity;

import com.ixvatro.music.model.Music;

/**
 * 播放音乐。execute 先回调 onPrepare，再由子类在 getPlayInfo 里准备好所需的每一步，
 * 每完成一步调用一次 checkCounter，步数达到 totalStep 时回调 onExecuteSuccess。
 */
public abstract class PlayMusic {
    protected Activity mActivity;
    /**
     * Must be set by the subclass before the last checkCounter, because that call passes it to
     * onExecuteSuccess.
     */
    protected Music music;
    private int mTotalStep;
    protected int mCounter = 0;

    public PlayMusic(Activity activity, int totalStep) {
        mActivity = activity;
        mTotalStep = totalStep;
    }

    public void execute() {
        onPrepare();
        getPlayInfo();
    }

    protected abstract void getPlayInfo();

    public abstract void onPrepare();

    public abstract void onExecuteSuccess(Music music);

    public abstract void onExecuteFail(Exception e);

    protected void checkCounter() {
        mCounter++;
        // Fires only on exact equality, so totalStep must be at least 1 and each step must be
        // counted once; for example with totalStep 2, the second call reports success.
        if (mCounter == mTotalStep) {
            onExecuteSuccess(music);
        }
    }
}
