/*
 * Runs a live room in stages. onCreate resets LiveDataUtils for this room and requests the room's
 * detail. bindData then builds both tabs, stacks them with the chat hidden, and starts the live
 * tab. show switches tabs by hide/show, so each keeps its state, and stops the hidden tab's
 * polling. onPause and onResume stop and restart the shown tab. A comment goes out to
 * CommentEditActivity; the stored reply target is applied when the text comes back, and the text
 * is posted on a background task.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cysabex.activity.R;
import com.cysabex.activity.fragment.BaseLiveFragment;
import com.cysabex.activity.fragment.ChatRoomFragment;
import com.cysabex.activity.fragment.LiveRoomFragment;
import com.cysabex.entry.NewsDetail;
import com.cysabex.entry.Result;
import com.cysabex.http.HttpRequestUtils;
import com.cysabex.http.IBindData;
import com.cysabex.http.NetTask;
import com.cysabex.manager.NewsDetailManager;
import com.cysabex.utils.LiveDataUtils;

import java.util.Map;

/**
 * A live room (news type 9): its live feed and its chat, each a tab of its own fragment, under
 * the room's title. The room's detail comes first (/i/live/info.json); each tab then lists its
 * entries and polls for newer ones while it shows. Replies and chat messages are written in
 * CommentEditActivity and posted as comments of the room.
 */
public class LiveRoomActivity extends MActivity implements IBindData {
	/**
	 * Must match the request code checked in onActivityResult.
	 */
	private static final int REQUEST_COMMENT = 10001;
	/** The chat tab reads the room's comments ("4": comments as a live). */
	private static final String CHAT_TYPE = "4";

	private String newsId;
	private String newsType;
	private String tagId;
	private NewsDetail detail;
	/**
	 * Cleared in onDestroy, so a detail response that arrives after the screen is gone is dropped.
	 */
	private boolean alive;
	private LiveRoomFragment liveFragment;
	private ChatRoomFragment chatFragment;
	private BaseLiveFragment shown;
	/** The comment a reply answers ("" for a message to the room) and its writer's name. */
	private String replyId = "";
	private String replyName;
	private String replyType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alive = true;
		newsId = getIntent().getStringExtra("news_id");
		newsType = getIntent().getStringExtra("news_type");
		tagId = getIntent().getStringExtra("tagid");
		// Cleared before the new room's id and tag are set, so values left from an earlier room
		// are not carried over.
		LiveDataUtils.clear();
		LiveDataUtils.setCurArticleId(newsId);
		LiveDataUtils.setTagId(tagId);
		setTitle(R.string.live_room_title);
		hideNextBtn();
		findViewById(R.id.live_room_tab_live).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(liveFragment);
			}
		});
		findViewById(R.id.live_room_tab_chat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(chatFragment);
			}
		});
		findViewById(R.id.comment_edit_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty comment id makes this a message to the room, sent with type "live".
				comment("", null, null, "live");
			}
		});
		new NetTask(this, NetTask.TAG_GET_NEWS_DETAIL).execute(newsId, newsType, "", tagId, "",
				getIntent().getStringExtra("papername"));
	}

	@Override
	public void bindData(int flag, Object data) {
		// Ignores a response after destroy, or a response that is not a Map holding "detail_json".
		if (!alive || !(data instanceof Map)) {
			return;
		}
		String json = (String) ((Map<?, ?>) data).get("detail_json");
		try {
			// A missing or unparsable JSON ends as null, which shows the error toast and builds no
			// tabs. Tab clicks then reach show with null and do nothing.
			detail = json == null ? null : NewsDetailManager.getInstance().getNewsDetailObj(json);
		} catch (Exception e) {
			detail = null;
		}
		if (detail == null) {
			Toast.makeText(this, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			return;
		}
		setTitle(detail.getTitle());
		// A detail without a live type is treated as type "1".
		String liveType = detail.getLive_type() == null ? "1" : detail.getLive_type();
		LiveDataUtils.setCurLiveType(liveType);
		liveFragment = (LiveRoomFragment) tab(new LiveRoomFragment(), liveType);
		chatFragment = (ChatRoomFragment) tab(new ChatRoomFragment(), CHAT_TYPE);
		// Both tabs are added now and the chat tab is hidden, so switching never recreates either
		// fragment.
		getSupportFragmentManager().beginTransaction().add(R.id.live_room_content, liveFragment)
				.add(R.id.live_room_content, chatFragment).hide(chatFragment).commitNow();
		shown = liveFragment;
		// Only the live tab loads at first; the chat tab loads when it is first shown.
		liveFragment.manualRefresh(false, newsId, liveType, "", "", tagId);
	}

	private Fragment tab(Fragment fragment, String type) {
		Bundle args = new Bundle();
		args.putString("news_type", type);
		args.putString("tagid", tagId);
		fragment.setArguments(args);
		return fragment;
	}

	/** Shows a tab: the other one stops polling, the chat tab fetches its newest messages. */
	private void show(BaseLiveFragment tab) {
		// Covers a click before the tabs exist (still null) and a click on the tab already shown.
		if (tab == null || tab == shown) {
			return;
		}
		// The tab being hidden stops polling, so only the visible tab polls.
		if (shown.isRunning()) {
			shown.stopLive(true);
		}
		getSupportFragmentManager().beginTransaction().hide(shown).show(tab).commitNow();
		shown = tab;
		((TextView) findViewById(R.id.live_room_tab_live)).setSelected(tab == liveFragment);
		((TextView) findViewById(R.id.live_room_tab_chat)).setSelected(tab == chatFragment);
		if (tab == chatFragment) {
			chatFragment.startChatLive();
		} else {
			liveFragment.startLive();
		}
	}

	public boolean isDetailNull() {
		return detail == null;
	}

	public boolean isActivityAlive() {
		return alive && !isFinishing();
	}

	/**
	 * Opens the comment box for a reply to the comment commentId by name (or, with an empty id, for
	 * a message to the room); the text is posted when the box returns it.
	 */
	public void comment(String commentId, String name, String userId, String type) {
		// Kept until the box returns, because CommentEditActivity gives back only the text.
		replyId = commentId;
		replyName = name;
		replyType = type;
		startActivityForResult(new Intent(this, CommentEditActivity.class).putExtra("comment_id", commentId),
				REQUEST_COMMENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_COMMENT || resultCode != CommentEditActivity.RESULT_COMMENT || data == null) {
			return;
		}
		String content = data.getStringExtra("content");
		// A reply gets the live_room_reply_to text with the name prefixed; a room message with an
		// empty id is sent as typed.
		if (replyId != null && replyId.length() > 0 && replyName != null) {
			content = getString(R.string.live_room_reply_to, replyName) + content;
		}
		final String text = content;
		// Posted off the main thread; the result toast uses the application context so it can
		// still show after the screen finishes.
		new AsyncTask<Void, Void, Result>() {
			@Override
			protected Result doInBackground(Void... params) {
				return new HttpRequestUtils().updateComment(LiveRoomActivity.this, newsId, text, tagId, replyType);
			}

			@Override
			protected void onPostExecute(Result result) {
				// Only a result with code "0" counts as sent; null or any other code shows the
				// error toast.
				boolean sent = result != null && "0".equals(result.getCode());
				Toast.makeText(getApplicationContext(), sent ? R.string.comment_send_succeed : R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops polling while the screen is hidden; onResume restarts whichever tab is shown.
		if (shown != null && shown.isRunning()) {
			shown.stopLive(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Before the detail arrives, shown and both tabs are null, so neither branch runs.
		if (shown == liveFragment && liveFragment != null && !liveFragment.isRunning()) {
			liveFragment.startLive();
		} else if (shown == chatFragment && chatFragment != null && !chatFragment.isRunning()) {
			chatFragment.startChatLive();
		}
	}

	@Override
	protected void onDestroy() {
		alive = false;
		super.onDestroy();
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.live_room_layout, null);
	}

	@Override
	protected View getBottomView() {
		return inflater.inflate(R.layout.reply_bottom_bar, null);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void next() {
	}
}
