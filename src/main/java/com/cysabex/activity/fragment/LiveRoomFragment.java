/*
 * Live-room variant of the live comment screen, fed by a polling service through broadcasts.
 * startLive, and only while the activity is alive, stores the adapter's max and since ids in
 * LiveDataUtils, registers LiveReceiver for its action and starts LivePollingService. Only after
 * that does it mark the session running. stopLive reverses these steps: it clears the stored ids,
 * unregisters the receiver, stops the service and, on a manual stop, empties the list. Each
 * broadcast carries a CommentData batch, and the comment id of its first item becomes the new
 * since id.
 */
package com.cysabex.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysabex.entry.CommentBlock;
import com.cysabex.entry.CommentData;
import com.cysabex.service.LivePollingService;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.cysabex.utils.LiveDataUtils;
import com.ixvatro.arms.utils.MLog;
import com.cysabex.utils.PollingUtils;

import java.util.ArrayList;

public class LiveRoomFragment extends BaseLiveFragment {
	public static final String LIVEDATA = "liveData";
	private LiveReceiver receiver;

	@Override
	protected void initView() {
		super.initView();
		receiver = new LiveReceiver();
		// Replaces the base default of 15 so restarts follow the live polling interval.
		seconds = LiveDataUtils.getLivePolingTime();
	}

	@Override
	public void onShowView(LayoutInflater lf, ViewGroup container,
			Bundle savedInstanceState) {

	}

	@Override
	public void startLive() {
		// With no activity, or one that is not alive, nothing is registered and isRunning stays
		// false.
		if (activity != null) {
			if (activity.isActivityAlive()) {
				MLog.s("LiveRoomFragment:" + "startLive");
				// The service reads these stored ids, so they are set before it starts.
				LiveDataUtils.setLiveMaxId(adapter.getMaxId());
				LiveDataUtils.setLiveSinceId(adapter.getSinceId());
				IntentFilter filter = new IntentFilter();
				filter.addAction(LiveReceiver.ACTION);
				activity.registerReceiver(receiver, filter);
				PollingUtils.startPollingService3(activity, 0,
						LivePollingService.class, "com.cysabex.service.LivePollingService");
				isRunning = true;
			}
		}
	}

	@Override
	public void stopLive(boolean isAutomatic) {
		LiveDataUtils.setLiveMaxId("");
		LiveDataUtils.setLiveSinceId("");
		MLog.s("LiveRoomFragment:" + "stopLive");
		// Unregistering a receiver that is not registered throws IllegalArgumentException; it is
		// logged and shutdown continues.
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
		PollingUtils.stopPollingService(activity, LivePollingService.class,
				"com.cysabex.service.LivePollingService");
		isRunning = false;
		// A manual stop swaps in a fresh empty list; an automatic stop keeps the items on screen.
		if (isAutomatic == false) {
			list = new ArrayList<CommentBlock>();
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
	}

	public class LiveReceiver extends BroadcastReceiver {

		public static final String ACTION = "com.cysabex.LIVERECEIVER";

		@Override
		public void onReceive(Context context, Intent intent) {
			listView.onRefreshComplete();
			Bundle b = intent.getExtras();
			CommentData data = (CommentData) b.getSerializable(LIVEDATA);
			if (data != null) {
				ArrayList<CommentBlock> list = data.getLive();
				if (CheckUtils.isNoEmptyList(list)) {
					// The batch's first item supplies the new since id; a null first item leaves
					// the stored id unchanged.
					CommentBlock block = list.get(0);
					if (block != null) {
						String sinceId = block.getComment_id();
						LiveDataUtils.setLiveSinceId(sinceId);
					}
					// Shown at once when the adapter is empty or the first row is visible.
					// Otherwise the batch is queued ahead of earlier queued items: queued [A] plus
					// [B, C] gives [B, C, A].
					if (CheckUtils.isEmptyList(adapter.getList()) || selcetion == 0) {
						adapter.addNewList(list);
					} else {
						ArrayList<CommentBlock> oldList = new ArrayList<CommentBlock>();
						oldList.addAll(listNew);
						listNew.clear();
						listNew.addAll(list);
						listNew.addAll(oldList);
					}
				}
			}
		}

	}
}
