/*
 * Shows the playback state of one track as a single notification and removes it on cancel. init
 * must run first: until then sNotificationManager is null and show and cancel do nothing. Every
 * show posts under the same id, so a play or pause notification replaces the one before it.
 */
package com.ixvatro.music.application;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.ixvatro.commonsdk.utils.NotifyUtils;
import com.ixvatro.music.R;
import com.ixvatro.music.model.Music;

/**
 * 播放状态通知栏。isShowNotify 为 false 时不显示；通知用静音渠道，不可点击。
 */
public class Notifier {

    /**
     * The one id used for post and cancel, so there is never more than one playback notification.
     */
    private static final int NOTIFICATION_ID = 0x111;

    /**
     * Public and static, so any caller can turn the notification off; while false, show posts
     * nothing, but cancel still removes one already shown.
     */
    public static boolean isShowNotify = true;

    private static Context sContext;
    private static NotificationManager sNotificationManager;

    public static void init(Context context) {
        // Keeps the application context, so the static field does not hold on to the calling
        // service or activity.
        sContext = context.getApplicationContext();
        sNotificationManager = (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void showPlay(Music music) {
        show(music, true);
    }

    public static void showPause(Music music) {
        show(music, false);
    }

    public static void cancel() {
        if (sNotificationManager != null) {
            sNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    private static void show(Music music, boolean isPlaying) {
        // A null track is skipped, because its title is read below.
        if (!isShowNotify || sNotificationManager == null || music == null) {
            return;
        }
        NotificationCompat.Builder builder = NotifyUtils.getNotificationCompatBuilder(sContext, true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(music.getTitle())
                .setContentText(isPlaying ? "正在播放" : "已暂停")
                // A playing track's notification can't be swiped away; a paused one can.
                .setOngoing(isPlaying);
        sNotificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
