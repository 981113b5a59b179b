/*
 * Loads the next page of news groups for a pull-to-refresh list and appends it to the adapter.
 * When the fragment has a cache directory, the page is first read from a file; an empty or failed
 * file read falls through to refresh, which requests the same page from the web and, on success,
 * saves it back to the cache. The fragment's page number is advanced only after data for the new
 * page is shown, so a failed load can be retried with the same number. refresh depends on the
 * params map that getData built.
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
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.fragment.BaseListFragment;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsListMoreController extends BaseListController {
	private PullToRefreshListView pullToRefreshListView;
	private MergeAdapter adapter;
	private FragmentActivity context;
	private ArrayList<NewsGroup> newsList;
	private Map<String, Object> params;

	public NewsListMoreController(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	public void getData() {
		pullToRefreshListView = fragment.getListView();
		adapter = fragment.getAdapter();
		context = fragment.getActivity();
		ArrayList<NewsGroup> list = adapter.getData();
		// With nothing shown yet there is no page to extend, so the pull indicator is just closed
		// after 100 ms and no request is made.
		if (CheckUtils.isEmptyList(list)) {
			// 没有显示数据
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();
				}
			}, 100L);
		} else {
			// Only the local pageNo advances; the fragment's page is updated after data arrives.
			pageNo = fragment.getPageNo() + 1;
			pDir = fragment.getpDir();
			key = fragment.getKey();
			// 参数列表
			params = new HashMap<String, Object>();
			params.put("key", key);
			params.put("page_num", pageNo);
			params.put("path_dir", pDir);
			// A non-empty pDir selects the local cache first; otherwise the request goes straight
			// to the web.
			if (CheckUtils.isNoEmptyStr(pDir)) { // 本地化
				NewsListResultListener resultListener = new NewsListResultListener();
				ActionController.postFile(context, GetNewsListByFile.class, params, resultListener);
			} else { // 网络数据
				refresh();
			}
		}
	}

	private void refresh() {
		String tagId = fragment.getTagId();
		// The web request adds the adapter's largest id as last_index to the page number already
		// in params. For example, a fragment at page 2 asks the file for page 3; if that is empty,
		// the web is asked for page 3 with last_index, and on success the fragment moves to page
		// 3.
		params.put("last_index", adapter.getMaxId());
		params.put("tagId", tagId);
		params.put("news_id", fragment.getItemId());
		params.put("type", fragment.getType());
		params.put("menu_type", fragment.getMenuType());
		// 加载网络数据
		GetNewsWebResultListener resultListener = new GetNewsWebResultListener();
		ActionController.postWeb(context, GetNewsListByWeb.class, params, resultListener);
	}

	class NewsListResultListener implements IResultListener {

		// 网络连接开始前
		public void onStart() {
		}

		// 网络连接出现结果
		public void onFinish(final Map<String, Object> result) {
			// The result is handled inside the delayed runnable, so the indicator closes and any
			// fallback to the web starts 100 ms after the file action reports.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();
					newsList = (ArrayList<NewsGroup>) result.get("news_list_by_file");
					if (CheckUtils.isEmptyList(newsList)) {
						// 3000 is only passed to this listener's onFail, which ignores the status
						// and always falls back to refresh.
						onFail(3000);
					} else {
						fragment.setPageNo(pageNo);
						showView();
					}
				}
			}, 100L);

		}

		// 网络连接失败、数据加载失败
		public void onFail(int statusCode) {
			refresh();
		}
	}

	class GetNewsWebResultListener implements IResultListener {

		// 网络连接开始前
		public void onStart() {
		}

		// 网络连接出现结果
		public void onFinish(Map<String, Object> result) {
			pullToRefreshListView.onRefreshComplete();
			newsList = (ArrayList<NewsGroup>) result.get("news_list_by_web");
			// An empty web list closes the indicator but shows no toast and leaves the page number
			// unchanged.
			if (!CheckUtils.isEmptyList(newsList)) {
				if (CheckUtils.isNoEmptyStr(pDir)) { // 保存到本地
					// The page is saved under the same key, path_dir and page_num it was loaded
					// for, so a later file read finds it.
					result.put("page_num", pageNo);
					result.put("key", key);
					result.put("path_dir", pDir);
					ActionController.postFile(context, SaveNewsListByFile.class, result, null);
				}
				fragment.setPageNo(pageNo);
				showView();
			}
		}

		// 网络连接失败、数据加载失败
		public void onFail(int statusCode) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();
				}
			}, 100L);
			if (2000 == statusCode) { // 服务器错误
				Toast.makeText(context, R.string.error_web_notify_text, 0).show();
			} else { // 业务错误
				Toast.makeText(context, R.string.error_data_notify_text, 0).show();
			}
		}
	}

	private void showView() {
		// updateMoreData adds to the adapter's rows, unlike the setData used for a first page.
		adapter.updateMoreData(newsList);
	}
}
