/*
 * Loads the next page of the WoDe question list for pull-to-load-more. It reads the page from a
 * file cache first and falls back to the web when the cache returns nothing. getData takes the
 * list view, adapter and activity from WoDeAct and keeps them, with the page number, key and
 * directory, in fields that both listeners read later. A non-empty web page is written back to the
 * cache through SaveWoDeByFile and appended to the adapter. The page number in WoDeAct advances
 * only when a page is actually shown.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.action.file.GetWoDeListByFile;
import com.cysabex.action.file.SaveWoDeByFile;
import com.cysabex.action.web.GetWoDeListByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.WoDeAct;
import com.cysabex.activity.adapter.WoDeAdapter;
import com.cysabex.activity.ui.WoDeActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Question;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WoDeMoreController {
	private WoDeActivity context;
	private ArrayList<Question> questionList;
	private WoDeAct act;
	private String type;
	private Map<String, Object> params;
	private int pageNum;
	private WoDeAdapter adapter;
	private PullToRefreshListView pullToRefreshListView;
	private String pDir;

	public void getData(WoDeAct act) {
		this.act = act;
		pullToRefreshListView = act.getmListView();
		adapter = act.getAdapter();
		context = act.getContext();
		ArrayList<Question> list = adapter.getData();
		// With an empty adapter there is no page to extend, so the only action is to stop the
		// refresh spinner after 100 ms.
		if (CheckUtils.isEmptyList(list)) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullToRefreshListView.onRefreshComplete();
				}
			}, 100);
		} else {
			// The next page is the stored page plus one, never below 2. For example, a stored 0
			// gives 1 and is raised to 2, while a stored 3 gives 4.
			pageNum = act.getPageNum();
			pageNum += 1;
			if (pageNum < 2)
				pageNum = 2;
			pDir = "wode_test";
			// The activity's class name serves as both the cache key and the web "type", giving
			// each activity its own cache entry.
			type = context.getClass().getName();
			params = new HashMap<String, Object>();
			params.put("key", type);
			params.put("page_num", pageNum);
			params.put("path_dir", pDir);
			NewsListResultListener resultListener = new NewsListResultListener();
			ActionController.postFile(context, GetWoDeListByFile.class, params,
					resultListener);
		}
	}

	private void showView() {
		adapter.updateMoreData(questionList);
	}

	class NewsListResultListener implements IResultListener {
		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(final Map<String, Object> result) {
			// The cache result is handled 100 ms later on a Handler tied to the current thread's
			// Looper.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullToRefreshListView.onRefreshComplete();
					questionList = (ArrayList<Question>) result
							.get("news_wode_by_file");
					// An empty cache page is routed to onFail, which repeats the request against
					// the web.
					if (CheckUtils.isEmptyList(questionList)) {
						// nothing cached, fall back to the web
						onFail(3000);
					} else {
						act.setPageNum(pageNum);
						showView();
					}
				}
			}, 100);
		}

		@Override
		public void onFail(int statusCode) {
			// This adds "type" to the same map built in getData, so the web request also carries
			// key, page_num and path_dir.
			params.put("type", type);
			GetNewsWebResultListener resultListener = new GetNewsWebResultListener();
			ActionController.postWeb(context, GetWoDeListByWeb.class, params,
					resultListener);
		}

	}

	class GetNewsWebResultListener implements IResultListener {
		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			pullToRefreshListView.onRefreshComplete();
			questionList = (ArrayList<Question>) result
					.get("wode_list_by_web");
			// An empty web page changes nothing. pageNum is not committed to WoDeAct, so the next
			// pull asks for the same page again.
			if (!CheckUtils.isEmptyList(questionList)) {
				// The result map is tagged with the same key, page and directory that the file
				// read uses, so the saved page can be found later. The null listener means the
				// outcome of the save is not observed.
				result.put("page_num", pageNum);
				result.put("key", type);
				result.put("path_dir", pDir);
				ActionController.postFile(context, SaveWoDeByFile.class,
						result, null);
				act.setPageNum(pageNum);
				showView();
			}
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
			// Status 2000 shows the network-error string; any other code shows the data-error
			// string.
			if(2000 == statusCode){
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, R.string.error_data_notify_text, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onStart() {

		}

	}
}
