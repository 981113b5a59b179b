/*
 * Fetches the list of AskGovernment entries for SelectForumActivity with GetForumByWeb, caches the
 * raw result to a file and fills the activity's adapter. getData builds the request. The
 * listener's onFinish stores the list in newsList, then saveData writes and stamps the cache
 * before showView refreshes the list.
 */
package com.cysabex.activity.controller;

import android.widget.Toast;

import com.cysabex.action.file.SavePaperHistoryByFile;
import com.cysabex.action.web.GetForumByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.adapter.ForumAdapter;
import com.cysabex.activity.ui.SelectForumActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForumWebController {
	private SelectForumActivity context;
	private ForumAdapter adapter;
	private ArrayList<AskGovernment> newsList;

	public ForumWebController(SelectForumActivity context) {
		this.context = context;
		this.adapter = context.getAdapter();
	}

	public void getData() {
		boolean isGov = context.getTemp().getIsLocalGov();
		Map<String, Object> params = new HashMap<String, Object>();
		// The boolean is sent as the text "true" or "false", not as a Boolean.
		params.put("type", isGov ? "true" : "false");
		params.put("tagId", context.getFid());

		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postWeb(context, GetForumByWeb.class, params, resultListener);
	}

	class ConnectListResultListener implements IResultListener {

		// 网络连接开始前
		public void onStart() {
		}

		// 网络连接出现结果
		public void onFinish(Map<String, Object> result) {
			newsList = (ArrayList<AskGovernment>) result.get("news_list_by_web");

			saveData(result);
			showView();
		}

		// 网络连接失败、数据加载失败
		public void onFail(int statusCode) {
			if (2000 == statusCode) { // 服务器错误
				Toast.makeText(context, R.string.error_web_notify_text, 0)
						.show();
			} else {
				Toast.makeText(context, R.string.no_data_notify_text, 0).show();
			}
		}
	}

	private void saveData(Map<String, Object> result) {
		// key and path_dir are added into the same result map handed in by the listener, so the
		// file action receives the full web result plus the location to write it.
		result.put("key", context.getKey());
		result.put("path_dir", context.getpDir());
		ActionController.postFile(context, SavePaperHistoryByFile.class,
				result, null);

		// The save time in milliseconds is stored under the activity key, the same key used for
		// the cache file.
		PreferenceUtils.saveLongPreference(context.getKey(),
				System.currentTimeMillis(), context);
	}

	private void showView() {
		// An empty or missing list leaves the adapter's current rows as they are.
		if (!CheckUtils.isEmptyList(newsList)) { // 数据不空
			adapter.setData(newsList);
			adapter.notifyDataSetChanged();
		}
	}
}
