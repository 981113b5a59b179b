/*
 * Thin wrapper over XGPushManager registration and a Gson decoder for push payloads. parseMessage
 * returns null for an empty string and otherwise returns the object Gson builds.
 */
package com.cysabex.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.cysabex.entry.NotificationEntry;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.MLog;
import com.tencent.android.tpush.XGPushManager;

public class PushSettingManager {

	public static final String PUSH_ENABLE = "push_enable";

	public static void startPush(Context context) {
		// 信鸽推送注册
		XGPushManager.registerPush(context);
	}

	public static void stopPush(Context context) {
		XGPushManager.unregisterPush(context);
	}

	public static NotificationEntry parseMessage(String json) {
		NotificationEntry item = new NotificationEntry();
		if (!CheckUtils.isEmptyStr(json)) {
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw to the caller.
			item = gson.fromJson(json, NotificationEntry.class);
			MLog.i("parseMessage item=" + item.toString());
			
		} else {
			item = null;
		}
		return item;
	}
}
