/*
 * Requests the entries for the activity's key and directory through a file post action, then shows
 * a non-empty result in the activity's adapter. getData sends the request; the listener's onFinish
 * stores the returned list in newsList, which showView then hands to the adapter.
 */
package com.cysabex.activity.controller;

import com.cysabex.action.file.GetPaperHistoryByFile;
import com.cysabex.activity.adapter.ForumAdapter;
import com.cysabex.activity.ui.SelectForumActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForumFileController {
	
	private SelectForumActivity context;
	private ForumAdapter adapter;	
	private ArrayList<AskGovernment> newsList;
	
	/**
	 * The adapter is read once here, so the activity must create its adapter before building this
	 * controller.
	 */
	public ForumFileController(SelectForumActivity context) {
		this.context = context;
		adapter = context.getAdapter();
	}
	
	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", context.getKey());
		params.put("path_dir", context.getpDir());
		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postFile(context, GetPaperHistoryByFile.class, params, resultListener);
	}
	
	class ConnectListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			// An empty result skips showView, leaving the adapter's current rows unchanged.
			newsList = (ArrayList<AskGovernment>) result.get("news_list_by_file");
			if (!CheckUtils.isEmptyList(newsList)) {
				showView();
			}
		}

		/**
		 * A failed request also leaves the adapter as it was.
		 */
		@Override
		public void onFail(int errorCode) {
		}
		
	}
	
	/**
	 * setData comes before notifyDataSetChanged so the redraw uses the new list.
	 */
	private void showView() {
		adapter.setData(newsList);
		adapter.notifyDataSetChanged();
	}

}
