/*
 * Builds a VIEW intent for a url and starts it from the given context.
 */
package com.cysabex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents the older version opens outside itself.
 */
public class IntentUtils {

	/** Opens url in the system browser (a new task when context is no activity). */
	public static void callSystemBrowser(String url, String title, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The flag is added on every call, whether or not the context is an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
