/*
 * Runs a keyword search through GetSearchNewsByWeb and shows the hits in SearchActivity's list,
 * with the progress indicator shown while the request runs. search sends the keyword, and maxId as
 * last_index. The listener stores the results in newsList and calls showListView only when that
 * list is not empty.
 */
package com.cysabex.activity.controller;

import android.view.View;
import android.widget.Toast;

import com.cysabex.action.web.GetSearchNewsByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.SearchActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.SearchListEntry;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchWebController {
	
	private SearchActivity context;
	private ArrayList<SearchListEntry> newsList;

	public SearchWebController(SearchActivity context) {
		super();
		this.context = context;
	}

	public void search(String name, String maxId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key_word", name);
		params.put("last_index", maxId);
		SearchResultListener listener = new SearchResultListener();
		ActionController.postWeb(context, GetSearchNewsByWeb.class, params, listener);
	}

	private void showListView(){
		context.getLsitView().setVisibility(View.VISIBLE);
		context.getNewsAdapter().setNewsList(newsList);
		// The adapter's list is replaced outright, so the old rows are dropped rather than
		// appended to, and the list view is told its data is invalid.
		context.getNewsAdapter().notifyDataSetInvalidated();
	}

	class SearchResultListener implements IResultListener {
		
		@Override
		public void onStart() {
			context.showProgress();
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			context.hideProgress();
			newsList = (ArrayList<SearchListEntry>) result.get("news_list_by_web");
			// An empty or missing result leaves the previous list and its visibility as they were.
			if (CheckUtils.isNoEmptyList(newsList))
				showListView();
		}

		@Override
		public void onFail(int statusCode) {
			context.hideProgress();
			// Status 2000 shows the network error; anything else shows the no-data text.
			if (2000 == statusCode)
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();			
			else
				Toast.makeText(context, R.string.no_data_notify_text, Toast.LENGTH_SHORT).show();			
		}
		
	}

}
