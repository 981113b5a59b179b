/*
 * Starts the push SDK, then applies the caller's push switch at once, turning the service on or
 * off.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.content.Context;

import com.igexin.sdk.GetuiPushException;
import com.igexin.sdk.PushManager;

public class PushSettingManager {

    /**
     * @param pushService
     *         推送服务开关
     */
    public static void init(Context context, boolean pushService) {
        try {
            //sdk初始化
            PushManager.getInstance().initialize(context);
            if (pushService) {
                turnOnPush(context);
            } else {
                turnOffPush(context);
            }
        } catch (Exception | GetuiPushException e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启推送服务
     */
    public static void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 关闭推送服务
     */
    public static void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }


}
