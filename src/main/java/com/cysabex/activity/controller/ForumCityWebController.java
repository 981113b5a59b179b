/*
 * Fetches the forum city list from the server with the fixed parameters type "true" and tagId "0",
 * caches it, and shows it alphabet-indexed. On success the full response is saved with
 * SavePaperHistoryByFile under ForumCityAct's key and directory, and the save time is stored in
 * preferences under that key. The list is then sorted and indexed the same way
 * ForumCityFileController does it. Failures show a toast: code 2000 gets a network message, any
 * other code a no-data message.
 */
package com.cysabex.activity.controller;

import android.widget.Toast;

import com.cysabex.action.file.SavePaperHistoryByFile;
import com.cysabex.action.web.GetForumByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.ForumCityAct;
import com.cysabex.activity.adapter.CityAdapter;
import com.cysabex.activity.ui.SelectForumCityActivity;
import com.cysabex.activity.widget.AlphabetListView;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ForumCityWebController {
	
	private ForumCityAct act;
	private SelectForumCityActivity context;
	private CityAdapter adapter;	
	private AlphabetListView listView;
	private ArrayList<AskGovernment> newsList;

	public ForumCityWebController(ForumCityAct act) {
		this.act = act;
		this.adapter = act.getAdapter();
		this.context = act.getContext();
		this.listView = act.getListView();
	}
	
	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "true");
		params.put("tagId", "0");
		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postWeb(context, GetForumByWeb.class, params, resultListener);
	}
	
	class ConnectListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			newsList = (ArrayList<AskGovernment>) result.get("news_list_by_web");
			// Saving runs before the empty check in showView, so even an empty response overwrites
			// the cache and updates the stored time.
			saveData(result);
			showView();
		}

		@Override
		public void onFail(int errorCode) {
			if (2000 == errorCode) {
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.no_data_notify_text, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	private void saveData(Map<String, Object> result) {
		result.put("key", act.getKey());
		result.put("path_dir", act.getpDir());
		ActionController.postFile(context, SavePaperHistoryByFile.class, result, null);
		// Stores the save time in milliseconds since the epoch under the same key used for the
		// file.
		PreferenceUtils.saveLongPreference(act.getKey(), System.currentTimeMillis(), context);
	}

	private void showView() {
		if (!CheckUtils.isEmptyList(newsList)) {
			final HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
			// Sorts in place first, because the index below records positions in the sorted order.
			Collections.sort(newsList, SelectForumCityActivity.comparator);

			int size = newsList.size();
			for (int i = 0; i < size; i++) {
				AskGovernment info = newsList.get(i);
				// Upper-cased first character of getFirstChar; an empty first-char string makes
				// substring throw.
				String currentAlpha = info.getFirstChar().substring(0, 1).toUpperCase();
				AskGovernment preInfo = null;
				if ((i - 1) >= 0) {
					preInfo = newsList.get(i - 1);
				}
				String previewStr = "";
				if (preInfo != null) {
					previewStr = preInfo.getFirstChar().substring(0, 1).toUpperCase();
				}

				// Only the first row of each letter is recorded: sorted letters B, C, C, D give
				// B→0, C→1, D→3.
				if (!previewStr.equals(currentAlpha)) {
					alphaIndexer.put(currentAlpha, i);
				}
			}

			listView.setAlphabetIndex(alphaIndexer);
			adapter.setData(newsList);
			adapter.notifyDataSetChanged();
		}
		
	}

}
