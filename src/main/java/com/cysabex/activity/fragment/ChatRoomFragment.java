/*
 * Chat-room variant of the live comment screen. Its restart delay comes from LiveDataUtils' chat
 * polling time. startChatLive marks the session running and does a top fetch from the adapter's
 * since id. stopLive clears the stored chat ids, unregisters the receiver and stops
 * ChatPollingService, and it empties the list only on a manual stop. ChatReceiver takes polled
 * batches from broadcasts, records the new since id and either shows each batch at once or queues
 * it.
 */
package com.cysabex.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysabex.entry.CommentBlock;
import com.cysabex.entry.CommentData;
import com.cysabex.service.ChatPollingService;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.cysabex.utils.LiveDataUtils;
import com.ixvatro.arms.utils.MLog;
import com.cysabex.utils.PollingUtils;

import java.util.ArrayList;

public class ChatRoomFragment extends BaseLiveFragment {

	public static final String CHATDATA = "chatData";
	private ChatReceiver receiver;

	@Override
	protected void initView() {
		super.initView();
		receiver = new ChatReceiver();
		// Replaces the base default of 15 so restarts follow the chat polling interval.
		seconds = LiveDataUtils.getChatPolingTime();
	}

	@Override
	public void onShowView(LayoutInflater lf, ViewGroup container,
			Bundle savedInstanceState) {

	}

	public void startChatLive() {
		// Without a detail nothing is fetched and the spinner is closed.
		if (!activity.isDetailNull()) {
			final String artiId = LiveDataUtils.getCurArticleId();
			final String sinceId = adapter.getSinceId();
			isRunning = true;
			manualRefresh(false, artiId,type,sinceId,"",tagId);
		} else {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void startLive() {

	}

	@Override
	public void stopLive(boolean isAutomatic) {
		MLog.s("stopLive:isAutomatic" + isAutomatic);
		LiveDataUtils.setChatMaxId("");
		LiveDataUtils.setChatSinceId("");
		// Unregistering a receiver that is not registered throws; the exception is swallowed so
		// the service still stops and isRunning is reset.
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		PollingUtils.stopPollingService(activity, ChatPollingService.class,
				"com.cysabex.service.ChatPollingService");
		isRunning = false;
		// A manual stop swaps in a fresh empty list; an automatic stop keeps the items on screen.
		if (isAutomatic == false) {

			MLog.s("stopLive:isAutomatic" + isAutomatic);
			list = new ArrayList<CommentBlock>();
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
	}

	public class ChatReceiver extends BroadcastReceiver {

		public static final String ACTION = "com.cysabex.CHATRECEIVER";

		@Override
		public void onReceive(Context context, Intent intent) {
			listView.onRefreshComplete();
			Bundle b = intent.getExtras();
			CommentData data = (CommentData) b.getSerializable(CHATDATA);
			if (data != null) {
				ArrayList<CommentBlock> list = data.getLive();
				if (CheckUtils.isNoEmptyList(list)) {
					String sinceId = LiveDataUtils.getChatSinceIdFromList(list);
					LiveDataUtils.setChatSinceId(sinceId);
					// A batch goes straight into the adapter when it is empty or the first row is
					// visible. Otherwise it is put in front of items already queued: queued [A]
					// plus batch [B, C] gives [B, C, A]. The local list here shadows the inherited
					// field.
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
