/*
 * Schedules and cancels a repeating elapsed-time alarm that starts a polling service. Start and
 * stop must pass the same class and action so that they build matching PendingIntents.
 */
package com.cysabex.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.cysabex.service.ChatPollingService;

/**
 * Starts and stops the live rooms' polling services: the alarm starts the service first after
 * the given seconds and then at the room's polling interval (chat or live), until stopped.
 */
public class PollingUtils {

	public static void startPollingService3(Context context, int seconds, Class<?> cls, String action) {
		// Only ChatPollingService uses the chat interval; any other class gets the live one.
		int interval = cls == ChatPollingService.class ? LiveDataUtils.getChatPolingTime()
				: LiveDataUtils.getLivePolingTime();
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME does not wake the device. Long arithmetic avoids int overflow: seconds
		// 5 and interval 10 fire at now + 5000 ms, then every 10000 ms.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + seconds * 1000L,
				interval * 1000L, pending(context, cls, action));
	}

	public static void stopPollingService(Context context, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(pending(context, cls, action));
	}

	private static PendingIntent pending(Context context, Class<?> cls, String action) {
		Intent intent = new Intent(context, cls).setAction(action);
		// The same class, action and request code 0 give an equal PendingIntent, which is what
		// cancel matches.
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
