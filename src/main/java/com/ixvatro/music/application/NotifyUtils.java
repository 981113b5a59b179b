/*
 * Creates NotificationCompat builders tied to one of two channel ids built from the app's package
 * name, with the mute flag choosing the second id. The one-argument overload uses the default id.
 */
package com.ixvatro.music.application;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public class NotifyUtils {

    private static String  getDefaultChannelId(@NonNull  Context context){
        return context.getPackageName();
    }

    private static String  getMuteChannelId(@NonNull  Context context){
        // The mute id is the package name with "2" appended, so "a.b" gives "a.b2", which keeps it
        // distinct from the default id.
        return  context.getPackageName()+"2";
    }

    public static NotificationCompat.Builder getNotificationCompatBuilder(@NonNull  Context context){
        return getNotificationCompatBuilder(context,false);
    }

    public static NotificationCompat.Builder getNotificationCompatBuilder(@NonNull  Context context,boolean isMute){
        // Channels exist from API 26 on; older releases get the channel-less constructor below.
        if(Build.VERSION.SDK_INT>=26){
            if(isMute){
                return   new NotificationCompat.Builder(context, getMuteChannelId(context));
            }else{
                return  new NotificationCompat.Builder(context, getDefaultChannelId(context));
            }

        }else{
            return new NotificationCompat.Builder(context);
        }
    }


}
