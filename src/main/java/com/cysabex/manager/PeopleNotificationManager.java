/*
 * Turns a push message into a system notification or a direct screen launch. Both methods read the
 * item id and type from the entry's custom content, parse the type as an integer and map it to a
 * screen. Type 6 opens PictureDetailActivity at position 0, 9 opens LiveRoomActivity, 13 opens
 * AskDetailsActivity, 3 opens nothing, and the other listed types open NewsDetailActivity. The
 * fallbacks differ: showPushNotify uses NewsDetailActivity and onClick uses PictureDetailActivity,
 * and only showPushNotify lists 8.
 */
package com.cysabex.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.dd.music.R;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.activity.ui.NewsDetailActivity;
import com.cysabex.activity.ui.PictureDetailActivity;
import com.cysabex.entry.NotificationEntry;
import com.ixvatro.arms.utils.MLog;

import java.util.Random;

public class PeopleNotificationManager {

	public static void showPushNotify(Context context,
			NotificationEntry nentry) {
		// A missing entry, custom content or item id ends quietly with no notification.
		if (nentry == null) {
			return;
		}
		if (nentry.getCustom_content() == null) {
			return;
		}
		String itemId = nentry.getCustom_content().getNid();
		String type = nentry.getCustom_content().getType();
		
		if (TextUtils.isEmpty(itemId)) {
			return;
		}
		// The tag id is the text before the first underscore, so "12_345" gives "12", and an id
		// with no underscore is used whole.
		String tagId = itemId.split("_")[0];
		String title = nentry.getTitle();
		String description = nentry.getDescription();
		Intent intent = new Intent();
		intent.putExtra("news_id", itemId);
		intent.putExtra("tagid", tagId);
		intent.putExtra("news_type", type);
		intent.putExtra("intent_name", "push");
		Class<?> cls = null;
		// type must be a decimal integer, and null or other text throws NumberFormatException to
		// the caller.
		switch (Integer.parseInt(type)) {
		case 1:
			cls = NewsDetailActivity.class;
			break;
		case 2:
			cls = NewsDetailActivity.class;
			break;
		case 3:
			break;
		case 4:
			cls = NewsDetailActivity.class;
			break;
		case 5:
			cls = NewsDetailActivity.class;
			break;
		case 6:
			intent.putExtra("start_position", 0);
			cls = PictureDetailActivity.class;
			break;
		case 7:
			cls = NewsDetailActivity.class;
			break;
		case 8:
			cls = NewsDetailActivity.class;
			break;
		case 9:
			cls = LiveRoomActivity.class;
			break;
		case 51:
			cls = NewsDetailActivity.class;
			break;
		case 11:
			cls = NewsDetailActivity.class;
			break;
		case 13 :
			cls = AskDetailsActivity.class;
			break;
	
		default:
			cls = NewsDetailActivity.class;
			break;
		}
		// Only type 3 gets here without a class, so it posts nothing.
		if (cls == null) {
			return;
		}
		MLog.i("showPushNotify-->itemId=" + itemId + "title=" + title
				+ "description=" + description + "type=" + type + " tagId="
				+ tagId);
		intent.setClass(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A random request code from 0 to 999 keeps pending intents apart, since ones with the
		// same code and intent differing only in extras would be shared; two pushes can still draw
		// the same code.
		PendingIntent notificationPendingIt = PendingIntent.getActivity(
				context, new Random().nextInt(1000), intent, 0);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setTicker(title)
				.setContentTitle(title).setContentText(description)
				.setContentIntent(notificationPendingIt).build();
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_SOUND;
		n.defaults |= Notification.DEFAULT_VIBRATE;
		// Another random id from 0 to 999 lets several notifications show at once, and a repeated
		// id replaces the earlier one.
		int rand = new Random().nextInt(1000);
		notificationManager.notify(rand, n);
	}

	public static void onClick(Context context, NotificationEntry nentry) {
		// Requires a non-null entry with custom content; only news_id is passed on, without the
		// tag id or type.
		String itemId = nentry.getCustom_content().getNid();
		String type = nentry.getCustom_content().getType();
		String title = nentry.getTitle();
		String description = nentry.getDescription();
		Intent intent = new Intent();
		MLog.i("onClick entry=" + nentry);
		intent.putExtra("news_id", itemId);
		Class<?> cls = null;

		switch (Integer.parseInt(type)) {
		case 1:
			cls = NewsDetailActivity.class;
			break;
		case 2:
			cls = NewsDetailActivity.class;
			break;
		case 3:
			break;
		case 4:
			cls = NewsDetailActivity.class;
			break;
		case 5:
			cls = NewsDetailActivity.class;
			break;
		case 6:
			intent.putExtra("start_position", 0);
			cls = PictureDetailActivity.class;
			break;
		case 7:
			cls = NewsDetailActivity.class;
			break;
		case 9:
			cls = LiveRoomActivity.class;
			break;
		case 51:
			cls = NewsDetailActivity.class;
			break;
		case 11:
			cls = NewsDetailActivity.class;
			break;
		case 13 :
			cls = AskDetailsActivity.class;
			break;
		default:
			cls = PictureDetailActivity.class;
			break;
		}
		// For type 3 the intent has no target class, so no activity is started.
		if (cls != null) {
			intent.setClass(context, cls);
			// This flag lets a non-Activity context, such as a receiver, start the activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
