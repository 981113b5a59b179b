/*
 * Loads the AskDomains list for the activity's type from the server, caches it to file and shows
 * it. On success the response is saved under the activity's key and directory, the current time is
 * stored in preferences under that key, and the adapter is refreshed. Saving happens even when the
 * list is empty; only the adapter update is skipped. Failures show a toast: code 2000 gets a
 * network message, any other code a no-data message.
 */
package com.cysabex.activity.controller;

import android.widget.Toast;

import com.cysabex.action.file.SaveDomainsByFile;
import com.cysabex.action.web.GetDomainsByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.adapter.SortListAdapter;
import com.cysabex.activity.ui.SortActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskDomains;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DomainsWebController {
	
	private SortActivity context;
	private SortListAdapter adapter;	
	private ArrayList<AskDomains> domains;
	
	public DomainsWebController(SortActivity context) {
		this.context = context;
		adapter = context.getAdapter();
	}
	
	public void getData() {
		String type = context.getType();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postWeb(context, GetDomainsByWeb.class, params, resultListener);
	}
	
	class ConnectListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			// Read before saveData, which adds key and path_dir to this same map.
			domains = (ArrayList<AskDomains>)result.get("news_list_by_web");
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
		result.put("key", context.getKey());
		result.put("path_dir", context.getpDir());
		ActionController.postFile(context, SaveDomainsByFile.class, result, null);
		// Records when the cache was last written, in milliseconds since the epoch, under the
		// activity key.
		PreferenceUtils.saveLongPreference(context.getKey(), System.currentTimeMillis(), context);
	}

	private void showView() {
		if (!CheckUtils.isEmptyList(domains)) {
			adapter.setData(domains);
			adapter.notifyDataSetChanged();
		}
		
	}

}
