/*
 * Creates two notification channels named after the package, one loud and one silent, and builds
 * notifications on one of them. getNotificationCompatBuilder creates the channels before every
 * build, so a notification never refers to a channel that is missing. Creating a channel whose id
 * already exists is harmless, so repeated calls only repeat the system call.
 */
package com.ixvatro.commonsdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知渠道工具类。渠道 id 与 com.ixvatro.music.application.NotifyUtils 一致：
 * 默认渠道为包名，静音渠道为包名加 "2"。
 */
public class NotifyUtils {

    private static String getDefaultChannelId(Context context) {
        return context.getPackageName();
    }

    private static String getMuteChannelId(Context context) {
        return context.getPackageName() + "2";
    }

    /**
     * API 26 起创建默认渠道(有提示音)和静音渠道；重复调用不会重复创建，低版本不做任何事
     */
    public static void createNotifyChannel(Context context) {
        // Channels exist only from API 26; older devices build without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(getDefaultChannelId(context),
                "消息通知", NotificationManager.IMPORTANCE_HIGH);
        // For an id that already exists the system keeps the channel's current importance and
        // sound, so changes here do not reach users who already have the channel.
        manager.createNotificationChannel(channel);

        NotificationChannel muteChannel = new NotificationChannel(getMuteChannelId(context),
                "静音通知", NotificationManager.IMPORTANCE_LOW);
        // Clearing the sound and vibration makes progress-style updates silent on this channel.
        muteChannel.setSound(null, null);
        muteChannel.enableVibration(false);
        manager.createNotificationChannel(muteChannel);
    }

    public static NotificationCompat.Builder getNotificationCompatBuilder(Context context) {
        return getNotificationCompatBuilder(context, false);
    }

    /**
     * @param isMute true 时使用静音渠道(如下载进度)，否则使用默认渠道；builder 由 music 模块的 NotifyUtils 建
     */
    public static NotificationCompat.Builder getNotificationCompatBuilder(Context context, boolean isMute) {
        // Makes sure the channel exists even in a process where createNotifyChannel did not run.
        createNotifyChannel(context);
        // The builder itself comes from the music module's NotifyUtils, and the channel ids must
        // stay identical in both.
        return com.ixvatro.music.application.NotifyUtils.getNotificationCompatBuilder(context, isMute);
    }
}
