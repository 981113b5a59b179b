/*
 * Reports whether a given Service class belonging to this app appears in ActivityManager's list of
 * running services.
 */
package com.dd.music.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;

public class CommonUtils {

    /**
     * 检测后台服务是否在运行
     * @param context  上下文
     * @param mClass 后台服务名字
     */
    public static boolean isServiceWorked(Context context, Class<?> mClass) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running-service entries as the system will return.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(Integer.MAX_VALUE);
        // A match needs both this app's package name and the class name from mClass.getName(). A
        // service with the same class name in another package therefore does not count.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getPackageName().equals(context.getPackageName())
                    && runningService.get(i).service.getClassName().toString()
                    .equals(mClass.getName())) {
                return true;
            }
        }
        return false;
    }


}
