/*
 * Loads the next page of a paper's news list for the pull-to-refresh list, first from a file cache
 * and then from the web. getData takes the fragment, adapter, list view and context from the
 * PaperFragmentAct, works out the paper's date, and posts a file read. ShowResultListener falls
 * back to a web request through its own onFail when the file yields nothing. GetWebResultListener
 * saves a web result to file, and both paths end in showView, which appends the list and records
 * the new page number. The params map built in getData is reused by the web request, so it carries
 * the same key, page_num and path_dir.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.action.file.GetNewsListByFile;
import com.cysabex.action.file.SaveNewsListByFile;
import com.cysabex.action.web.GetNewsListByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.PaperFragmentAct;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.fragment.PaperFragment;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.cysabex.entry.PaperHistory;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperMoreController {
	
	private FragmentActivity context;
	private PaperFragment fragment;
	private Map<String, Object> params;
	private ArrayList<NewsGroup> newsList;
	private ArrayList<PaperHistory> historyList;
	private String date;
	private int pageNum; 
	private String key;
	private String pDir;
	private MergeAdapter adapter;
	private PaperFragmentAct act;
	private PullToRefreshListView pullToRefreshListView;

	public void getData(PaperFragmentAct act){
		this.act = act;
		fragment = act.getFragment();
		pullToRefreshListView = act.getmListView();
		adapter = act.getAdapter();
		context = act.getContext();
		
		key = fragment.getKey();
		newsList = adapter.getData();
		// With an empty adapter there is no last item to page after, so the refresh spinner is
		// simply closed after 100 ms and no request is made.
		if (CheckUtils.isEmptyList(newsList)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();
				}
			}, 100);
		}else {
			// Key "rmrb" selects the rm history list and any other key the sx list; this check
			// ignores case while the date checks below match case exactly.
			if ("rmrb".equalsIgnoreCase(fragment.getKey()))
				historyList = App.getInstance().getRmHistoryList();
			else
				historyList = App.getInstance().getSxHistoryList();
			// With no history, the current date kept in App is used as is; otherwise the date of
			// the chosen history entry is converted from yyyyMMdd to yyyy-MM-dd form.
			if (CheckUtils.isEmptyList(historyList)) {
				if ("rmrb".equals(key)) {
					date = App.getInstance().getRmDate();
				} else {
					date = App.getInstance().getSxDate();
				}
			}else {
				int pageId;
				if ("rmrb".equals(key)){ 
					pageId = App.getInstance().getDateRmPage();
				}else
					pageId = App.getInstance().getDateSxPage();
				// pageId must be a valid index into historyList, or get throws.
				PaperHistory paper = historyList.get(pageId);
				date = paper.getDate();
				date = TimeUtils.getFormatDate(date, "yyyyMMdd", "yyyy-MM-dd");
			}


			// The request asks for one page past the one the activity last showed. The count is
			// written back only in showView, so a failed load leaves it unchanged and the same
			// page is asked for next time.
			pageNum = act.getPageNum() + 1;
			pDir = fragment.getpDir();
			key = fragment.getKey();

			params = new HashMap<>();
			params.put("key", key);
			params.put("page_num", pageNum);
			// The directory prefix and the date are joined with no separator.
			params.put("path_dir", pDir+date);
			ShowResultListener showListener = new ShowResultListener();
			ActionController.postFile(context, GetNewsListByFile.class, params, showListener);
		}
	}
	
	private void showView(){
		act.setPageNum(pageNum);
		adapter.updateMoreData(newsList);
	}

	class ShowResultListener implements IResultListener {
		
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish(final Map<String, Object> result) {
			// The result is handled 100 ms later on a Handler bound to the calling thread's
			// looper.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();
					// An empty or missing cached list is treated as a failure and routed to
					// onFail, which asks the web instead; onFail does not read the 3000 passed
					// here.
					ArrayList<NewsGroup> fileList = (ArrayList<NewsGroup>) result.get("news_list_by_file");
					if (CheckUtils.isEmptyList(fileList)) {
						// no cached page on disk, load it from the web
						onFail(3000);
					} else {
						newsList = fileList;
						showView();
					}
				}
			}, 100);
		}

		@Override
		public void onFail(int statusCode) {
			params.put("date", date);
			params.put("type", fragment.getType());
			params.put("tagId", fragment.getTagId());
			// newsList still holds the adapter's list at this point, because onFinish replaces it
			// only on a cache hit; its last group name tells the server where to continue.
			params.put("last_index", newsList.get(newsList.size() - 1).getGroup_name());
			GetWebResultListener webListener = new GetWebResultListener();
			ActionController.postWeb(context, GetNewsListByWeb.class, params, webListener);
		}
		
	}


	class GetWebResultListener implements IResultListener {

		@Override
		public void onStart() {

		}
		
		@Override
		public void onFinish(Map<String, Object> result) {
			pullToRefreshListView.onRefreshComplete();

			// newsList is overwritten even with an empty or null result, but in that case the
			// adapter and page count are left untouched.
			newsList = (ArrayList<NewsGroup>) result.get("news_list_by_web");
			if (!CheckUtils.isEmptyList(newsList)){
				// The result is given the same key, page_num and path_dir that the file read used,
				// before SaveNewsListByFile writes it.
				result.put("page_num", pageNum);
				result.put("key", key);
				result.put("path_dir", pDir+date);
				ActionController.postFile(context, SaveNewsListByFile.class, result, null);
				showView();
			}
		}

		@Override
		public void onFail(int statusCode) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();

				}
			}, 100);
			// Status 2000 shows the network error text; any other status shows the data error
			// text.
			if (2000 == statusCode)
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(context, R.string.error_data_notify_text, Toast.LENGTH_SHORT).show();
		}

	}
}
