/*
 * Lets audio code show short toasts without passing a Context, through the commonsdk ToastUtils;
 * init has to run before any show.
 */
package com.ixvatro.music.utils;

import android.content.Context;

/**
 * 音频模块的吐司，init 后不需要再传 Context；样式沿用 commonsdk 的 ToastUtils。
 */
public class ToastUtils {

    /**
     * Holds the application context, so the static field does not keep an activity alive; null
     * until init.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        com.ixvatro.commonsdk.utils.ToastUtils.showShort(sContext, resId);
    }

    public static void show(String text) {
        com.ixvatro.commonsdk.utils.ToastUtils.showShort(sContext, text);
    }
}
