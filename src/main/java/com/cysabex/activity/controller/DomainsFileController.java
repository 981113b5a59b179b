/*
 * Fills the sort screen's list from a locally cached AskDomains list. getData posts
 * GetDomainsByFile with the activity's key and directory. The listener reads the list under
 * "news_list_by_file", and showView hands it to the adapter fetched from the activity at
 * construction. An empty or missing cache leaves the adapter unchanged, and failures are ignored.
 */
package com.cysabex.activity.controller;

import com.cysabex.action.file.GetDomainsByFile;
import com.cysabex.activity.adapter.SortListAdapter;
import com.cysabex.activity.ui.SortActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskDomains;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DomainsFileController {
	
	private SortActivity context;
	private SortListAdapter adapter;	
	private ArrayList<AskDomains> domains;
	
	public DomainsFileController(SortActivity context) {
		this.context = context;
		// The adapter is fetched only once, so the activity must have created it before this
		// controller.
		adapter = context.getAdapter();
	}
	
	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", context.getKey());
		params.put("path_dir", context.getpDir());
		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postFile(context, GetDomainsByFile.class, params, resultListener);
	}
	
	class ConnectListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			domains = (ArrayList<AskDomains>)result.get("news_list_by_file");
			showView();
		}

		@Override
		public void onFail(int errorCode) {
		}
		
	}
	
	private void showView() {
		// A null or empty list keeps whatever the adapter already shows.
		if (!CheckUtils.isEmptyList(domains)) {
			adapter.setData(domains);
			adapter.notifyDataSetChanged();
		}
		
	}

}
