/*
 * Posts a system notification for a PushData message. The tap intent carries the message as JSON
 * to HandlePushMsgActivity. On API 21 and 22 the notification uses a custom RemoteViews layout
 * with title, description, icon and an HH:mm time. Other versions use the standard big-text style.
 */
package com.ixvatro.main.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.ixvatro.commonsdk.utils.NotifyUtils;
import com.ixvatro.main.R;
import com.ixvatro.main.bean.PushData;

import java.text.SimpleDateFormat;
import java.util.Random;

public class PeopleNotificationManager {

    public static void notifyPush(Context context, PushData data) {

        notify(context, data);

    }

    private static void notify(Context context, PushData data) {

        NotificationCompat.Builder notificationCompatBuilder = NotifyUtils.getNotificationCompatBuilder(context);
        // The custom layout applies only from LOLLIPOP up to, but not including, M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notifation_layout);
            contentView.setTextViewText(R.id.title, data.getTitle());
            contentView.setTextViewText(R.id.desc, data.getDesc());
            contentView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
            contentView.setTextViewText(R.id.time, getTime());
            notificationCompatBuilder.setContent(contentView);
        } else {
            notificationCompatBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(data.getDesc()).setBigContentTitle(data.getTitle()));
            notificationCompatBuilder.setContentTitle(data.getTitle());
            notificationCompatBuilder.setContentText(data.getDesc());
            // The large launcher icon is set only below N.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                notificationCompatBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            }
        }
        notificationCompatBuilder.setPriority(4);
        notificationCompatBuilder.setSmallIcon(R.drawable.push_ic_launcher);
        notificationCompatBuilder.setTicker(data.getTitle());
        notificationCompatBuilder.setAutoCancel(true);
        // 设置点击跳转
        Intent intent = new Intent(context, HandlePushMsgActivity.class);
        intent.putExtra("push_data_json", new Gson().toJson(data));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras do not count when PendingIntents are matched. A random request code from 0 to 999
        // therefore keeps each notification's JSON separate, unless two codes happen to collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(1000), intent, 0);
        notificationCompatBuilder.setContentIntent(pendingIntent);
        //获取消息通知的管理器
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //发送通知
        notificationManager.notify(new Random().nextInt(1000), notificationCompatBuilder.build());
    }

    /**
     * Returns the current wall-clock time, such as "14:05" at 2:05 pm. It falls back to "" if
     * formatting throws.
     */
    private static String getTime() {
        try {
            return new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
        } catch (Exception e) {

        }
        return "";
    }

}
