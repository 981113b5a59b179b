/*
 * Logs the target URL and parameters when debuggable is set, then gives them to a Task that posts
 * them asynchronously.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.OkHttpClient;

public class Start {
	private static final String TAG = "REC";

	public String starttimeapp(Context activity, List<NameValuePair> params, String eventID, String modules, OkHttpClient okHttpClient) {
		if (DataAnalySdkInit.debuggable) {
			Log.i(TAG, "--------实时提交------");
			Log.i(TAG, "请求url：" + eventID);
			Log.i(TAG, "请求参数：" + params.toString());
		}
		// call() only enqueues the request, so the empty string comes back before any response
		// arrives.
		new Task(eventID, params,okHttpClient).call();
		return "";
	}
}
