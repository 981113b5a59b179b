/*
 * The repeating alarm starts this service. It takes a snapshot of the room's article and tag ids,
 * fetches newer entries on an AsyncTask, broadcasts them within the app and then stops itself.
 * ChatPollingService reuses poll with its own values.
 */
package com.cysabex.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.cysabex.activity.fragment.LiveRoomFragment;
import com.cysabex.entry.CommentDataResult;
import com.cysabex.http.HttpRequestUtils;
import com.cysabex.utils.LiveDataUtils;

/**
 * One poll of the live room's feed each time the alarm starts it: the entries newer than the
 * live tab's since-id go to the tab's receiver (LiveRoomFragment.LiveReceiver).
 */
public class LivePollingService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		poll(LiveDataUtils.getCurLiveType(), LiveDataUtils.getLiveSinceId(), LiveRoomFragment.LiveReceiver.ACTION,
				LiveRoomFragment.LIVEDATA);
		// The system does not restart the service if it is killed; the next alarm starts it
		// instead.
		return START_NOT_STICKY;
	}

	/** Asks for the entries after sinceId and broadcasts their data under the key. */
	void poll(final String liveType, final String sinceId, final String action, final String key) {
		// Read when the poll starts, so a room change afterwards does not affect this request.
		final String articleId = LiveDataUtils.getCurArticleId();
		final String tagId = LiveDataUtils.getTagId();
		new AsyncTask<Void, Void, CommentDataResult>() {
			@Override
			protected CommentDataResult doInBackground(Void... params) {
				return new HttpRequestUtils().getLiveData(articleId, liveType, sinceId, "", tagId);
			}

			@Override
			protected void onPostExecute(CommentDataResult result) {
				// A failed or empty fetch sends nothing, and the service still stops.
				if (result != null && result.getData() != null) {
					// setPackage limits the broadcast to this app's receivers.
					sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra(key, result.getData()));
				}
				// Runs after every poll, success or not, so the service does not stay running
				// between alarms.
				stopSelf();
			}
		}.execute();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
