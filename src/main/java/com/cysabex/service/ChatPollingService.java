/*
 * Runs the shared poll of LivePollingService with chat values in place of the live ones.
 */
package com.cysabex.service;

import android.content.Intent;

import com.cysabex.activity.fragment.ChatRoomFragment;
import com.cysabex.utils.LiveDataUtils;

/**
 * One poll of the live room's chat (its comments, live type "4") each time the alarm starts it:
 * the messages after the chat tab's since-id go to the tab's receiver.
 */
public class ChatPollingService extends LivePollingService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		poll("4", LiveDataUtils.getChatSinceId(), ChatRoomFragment.ChatReceiver.ACTION, ChatRoomFragment.CHATDATA);
		// The system does not recreate the service after killing it; the next alarm starts it
		// again.
		return START_NOT_STICKY;
	}
}
