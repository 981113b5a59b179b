/*
 * Shows a cached city list from local storage in an alphabet-indexed list. getData posts
 * GetPaperHistoryByFile with ForumCityAct's key and directory. A non-empty result is sorted with
 * SelectForumCityActivity.comparator, indexed by first letter, and passed to both the list view
 * and the adapter. Empty results and failures leave the view unchanged.
 */
package com.cysabex.activity.controller;

import com.cysabex.action.file.GetPaperHistoryByFile;
import com.cysabex.activity.act.ForumCityAct;
import com.cysabex.activity.adapter.CityAdapter;
import com.cysabex.activity.ui.SelectForumCityActivity;
import com.cysabex.activity.widget.AlphabetListView;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ForumCityFileController {
	
	private SelectForumCityActivity context;
	private CityAdapter adapter;	
	private AlphabetListView listView;
	private ArrayList<AskGovernment> newsList;
	private ForumCityAct act;
	
	public ForumCityFileController(ForumCityAct act) {
		this.adapter = act.getAdapter();
		this.context = act.getContext();
		this.listView = act.getListView();
		this.act = act;
	}
	
	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", act.getKey());
		params.put("path_dir", act.getpDir());
		NewsListResultListener resultListener = new NewsListResultListener();
		ActionController.postFile(context, GetPaperHistoryByFile.class, params, resultListener);
	}
	
	class NewsListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			newsList = (ArrayList<AskGovernment>) result.get("news_list_by_file");
			if (!CheckUtils.isEmptyList(newsList)) {
				showView();
			}
		}

		@Override
		public void onFail(int errorCode) {
		}
		
	}
	
	private void showView() {
		final HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
		// Sorts in place, and must come first because the index records positions in the sorted
		// order.
		Collections.sort(newsList, SelectForumCityActivity.comparator);
		
		int size = newsList.size();
		for (int i = 0; i < size; i++) {
			AskGovernment info = newsList.get(i);
			// Upper-cased first character of getFirstChar; an empty first-char string makes
			// substring throw here.
			String currentAlpha = info.getFirstChar().substring(0, 1).toUpperCase();
			AskGovernment preInfo = null;
			if ((i - 1) >= 0) {
				preInfo = newsList.get(i - 1);
			}
			String previewStr = "";
			if (preInfo != null) {
				previewStr = preInfo.getFirstChar().substring(0, 1).toUpperCase();
			}
			
			// Records only the first position of each letter: for sorted letters A, A, B the index
			// becomes A→0, B→2.
			if (!previewStr.equals(currentAlpha)) {
				alphaIndexer.put(currentAlpha, i);
			}
		}

		// The index and the adapter data both come from the same sorted list, so the sidebar
		// positions match the rows.
		listView.setAlphabetIndex(alphaIndexer);
		adapter.setData(newsList);
		adapter.notifyDataSetChanged();
	}

}
