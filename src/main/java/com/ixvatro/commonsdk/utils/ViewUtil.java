/*
 * Helpers that measure the display and resize views by writing into their existing layout params.
 * Both setters leave a view alone when its layout params are null.
 */
package com.ixvatro.commonsdk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;

/**
 * 类描述：控件属性
 */
public class ViewUtil {

    /**
     * 判断Navigation Bar是否已经显示
     * @param activity
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isHaveSoftKey(Activity activity) {
        // Compares the full physical display size with the size available to the app. A shortfall
        // in either dimension counts as a soft key bar, so a real size of 1080x2340 against a
        // shown size of 1080x2214 returns true.
        WindowManager wm = activity.getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        int realWidth = dm.widthPixels;
        DisplayMetrics dm2 = new DisplayMetrics();
        defaultDisplay.getMetrics(dm2);
        int showHeight = dm2.heightPixels;
        int showWidth = dm2.widthPixels;
        return realWidth - showWidth > 0 || realHeight - showHeight > 0;
    }

    /**
     * 根据屏幕计算尺寸
     * @param context
     * @param v
     * @param x
     * @param y
     */
    public static void setViewSizeByScreen(Context context, View v, float x, float y){
        // Both dimensions are fractions of the screen width, so x 0.5 and y 0.25 on a
        // 1080-pixel-wide screen give 540 by 270.
        int calWidth = (int)(DeviceParameter.getIntScreenWidth(context) * x);
        int calHeight = (int)(DeviceParameter.getIntScreenWidth(context) * y);

        if (v.getLayoutParams() != null) {
            v.getLayoutParams().width = calWidth;
            v.getLayoutParams().height = calHeight;
        } else {
            MLog.s("setViewSizeByScreen null");
        }
    }

    /**
     * 设置控件尺寸
     * @param v
     * @param width 如果大于0 则设置
     * @param height 如果大于0 则设置
     */
    public static void setViewSize(View v, int width, int height) {
        if (v.getLayoutParams() != null) {
            // Zero or negative values leave that dimension as it was, so negative constants such
            // as MATCH_PARENT cannot be set through this method.
            if (width > 0) {
                v.getLayoutParams().width = width;
            }
            if (height > 0) {
                v.getLayoutParams().height = height;
            }
        }
    }
}
