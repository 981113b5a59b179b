package com.cysabex.utils;

import android.os.AsyncTask;

/**
 * Runs the older version's tasks side by side rather than one after another.
 */
public class CompatUtils {

	/**
	 * THREAD_POOL_EXECUTOR replaces the serial default. As with execute, call this on the main
	 * thread, and only once per task.
	 */
	public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
