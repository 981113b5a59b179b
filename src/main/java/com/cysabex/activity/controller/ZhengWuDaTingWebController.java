/*
 * Fetches a channel list from the web for a ZhengWuDaTingAct screen, caches it to file and shows
 * it in that screen's adapter. getData takes the list view, adapter and context from the given
 * act. It then builds request parameters that include the last-update time stored in preferences
 * under the act's key, and posts a GetTopChannelByWeb action. The inner listener drives the
 * pull-to-refresh spinner and, when the result holds a non-empty list, saves it and then displays
 * it. getData must run first, because the listener and the private helpers read the fields it
 * sets.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.action.file.SaveTopChannelByFile;
import com.cysabex.action.web.GetTopChannelByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.ZhengWuDaTingAct;
import com.cysabex.activity.adapter.ZhengWuAdapter;
import com.cysabex.activity.ui.ZhengWuDaTingActivity;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZhengWuDaTingWebController{
	
	private ZhengWuDaTingAct act;
	private PullToRefreshListView pullToRefreshListView;
	private ZhengWuAdapter adapter;
	private ArrayList<TopChannel> zhengwuList;
	private ZhengWuDaTingActivity context;
	private App app;

	public ZhengWuDaTingWebController() {
	}

	public void getData(ZhengWuDaTingAct action) {
		act = action;
		pullToRefreshListView = act.getmListView();
		adapter = act.getAdapter();
		context = act.getContext();
		app = App.getInstance();
		// "0" is the fallback when no time has been stored for this key yet.
		String time=PreferenceUtils.getStringPreference(act.getKey(), "0",
				context);
		Map<String, Object> parmsMap = new HashMap<String, Object>();
		parmsMap.put("tagId", act.getTagId());
		parmsMap.put("key", act.getKey());
		parmsMap.put("time", time);
		ConnectNewsListResultListener resultListener = new ConnectNewsListResultListener();

		ActionController.postWeb(context,
				GetTopChannelByWeb.class, parmsMap, resultListener);

	}
	
	private void saveData(Map<String, Object> result) {	
		// Adds the cache directory to the same result map that onFinish received, so the file
		// action knows where to write the list.
		result.put("path_dir", act.getpDir());			
		ActionController.postFile(context,
				SaveTopChannelByFile.class, result, null);
		// Records the current time under the act's key in the App singleton once the save has been
		// posted.
		app.setItemNewsInterval(act.getKey(), System.currentTimeMillis());
	}
	
	private void showView() {
		adapter.setData(zhengwuList);		
	}
	
	class ConnectNewsListResultListener implements IResultListener {

		@Override
		public void onStart() {
			pullToRefreshListView.setRefreshing();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			pullToRefreshListView.onRefreshComplete();
			// The list is read under "news_list_by_web". The field is overwritten even when the
			// list is empty or missing, but in that case nothing is saved or shown.
			zhengwuList = (ArrayList<TopChannel>) result.get("news_list_by_web");				
			if(CheckUtils.isNoEmptyList(zhengwuList)) {
				saveData(result);
				showView();					
			}
		}

		@Override
		public void onFail(int statusCode) {
	        // The spinner is closed after a 100 ms delay rather than at once. new Handler() binds
	        // to the calling thread's looper, so this must run on a looper thread.
	        new Handler().postDelayed(new Runnable(){    
	        public void run() {  
	            pullToRefreshListView.onRefreshComplete();
	        }    
	        }, 100);
			// Status 2000 selects the web error message, and every other code shows the no-data
			// message.
			if (2000 == statusCode) {
				Toast.makeText(context, R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.no_data_notify_text,
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
