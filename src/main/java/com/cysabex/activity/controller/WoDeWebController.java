/*
 * Fetches the WoDe question list from the web, sending only the activity's class name as "type",
 * and shows it in place of the adapter's current contents. The raw result is saved to the file
 * cache under the same key and "wode_test" directory that WoDeMoreController reads, tagged with
 * the page number taken from WoDeAct. After each save the current time is recorded in App through
 * setItemNewsInterval for that key.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.action.file.SaveWoDeByFile;
import com.cysabex.action.web.GetWoDeListByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.WoDeAct;
import com.cysabex.activity.adapter.WoDeAdapter;
import com.cysabex.activity.ui.WoDeActivity;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WoDeWebController {
	private WoDeActivity context;
	private App app;
	private ArrayList<Question> questionList;
	private WoDeAct act;
	private String type;
	private int pageNum;
	private WoDeAdapter adapter;
	private PullToRefreshListView pullToRefreshListView;

	public void getData(WoDeAct act) {
		this.act = act;
		pullToRefreshListView = act.getmListView();
		adapter = act.getAdapter();
		context = act.getContext();
		app = App.getInstance();
		// The page number is read only to tag the cached result; this controller never changes it.
		pageNum = act.getPageNum();
		type = context.getClass().getName();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		ConnectNewsListResultListener resultListener = new ConnectNewsListResultListener();
		ActionController.postWeb(context, GetWoDeListByWeb.class, params,
				resultListener);
	}

	/**
	 * The reply map itself is modified with the cache tags before it is handed to SaveWoDeByFile.
	 */
	private void saveData(Map<String, Object> result) {
		result.put("page_num", pageNum);
		result.put("key", type);
		result.put("path_dir", "wode_test");
		ActionController.postFile(context, SaveWoDeByFile.class, result, null);
		app.setItemNewsInterval(type, System.currentTimeMillis());
	}

	private void showView() {
		adapter.setData(questionList);
	}

	class ConnectNewsListResultListener implements IResultListener {
		@Override
		public void onStart() {
			// The refresh indicator is shown as soon as the request starts, even when getData was
			// called from code rather than by a pull.
			pullToRefreshListView.setRefreshing();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			pullToRefreshListView.onRefreshComplete();
			questionList = (ArrayList<Question>) result.get("wode_list_by_web");
			// There is no empty check here: whatever list the reply carries is saved and passed to
			// setData.
			saveData(result);
			showView();
		}

		@Override
		public void onFail(int statusCode) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullToRefreshListView.onRefreshComplete();
				}
			}, 100);
			// Status 2000 shows the network-error string; any other code shows the no-data string.
			if(2000 == statusCode){
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, R.string.no_data_notify_text, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
