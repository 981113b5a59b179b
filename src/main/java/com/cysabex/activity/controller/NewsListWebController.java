/*
 * Reloads the first page of news groups for a pull-to-refresh list from the web and replaces the
 * adapter's data. getData reads the fragment's key, page, tag, item and type values and sends the
 * time saved under the key. The listener shows the refresh indicator when the fragment's refresh
 * flag allows it. onFinish saves the result to the cache when the fragment has a directory, then
 * shows it. The flag is cleared when the indicator is opened and set again on finish or failure.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.action.file.SaveNewsListByFile;
import com.cysabex.action.web.GetNewsListByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.fragment.BaseListFragment;
import com.cysabex.activity.ui.NewsSecondaryActivity;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsListWebController extends BaseListController {
	private PullToRefreshListView pullToRefreshListView;
	private MergeAdapter adapter;
	private FragmentActivity context;
	private ArrayList<NewsGroup> newsList;
	private App app;

	public NewsListWebController(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	public void getData() {
		pullToRefreshListView = fragment.getListView();
		adapter = fragment.getAdapter();
		context = fragment.getActivity();
		app = App.getInstance();

		pageNo = fragment.getPageNo();
		key = fragment.getKey();
		// The time stored under this key is sent as "time", defaulting to "0" when nothing was
		// saved.
		String timestamp = PreferenceUtils.getStringPreference(key, "0", context);
		String tagId = fragment.getTagId();
		String itemId = fragment.getItemId();

		// 参数列表
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", fragment.getType());
		params.put("tagId", tagId);
		params.put("time", timestamp);
		params.put("key", key);
		params.put("menu_type", fragment.getMenuType());
		params.put("news_id", itemId);
		
		// 加载网络数据
		
		ConnectNewsListResultListener resultListener = new ConnectNewsListResultListener();
		ActionController.postWeb(context, GetNewsListByWeb.class, params, resultListener);
	}

	class ConnectNewsListResultListener implements IResultListener {

		// 网络连接开始前
		public void onStart() {
			// setRefreshing is called only while the flag is set; clearing it first means a second
			// onStart before this load ends does not open the indicator again.
			if (fragment.isRefreshFlag()) {
				fragment.setRefreshFlag(false);
				pullToRefreshListView.setRefreshing();
			}
		}

		// 网络连接出现结果
		public void onFinish(Map<String, Object> result) {
			pullToRefreshListView.onRefreshComplete();
			newsList = (ArrayList<NewsGroup>) result.get("news_list_by_web");
			// The whole web result is saved only when the fragment has a cache directory, and the
			// list is shown either way.
			if (CheckUtils.isNoEmptyStr(fragment.getpDir())) { // 保存到本地
				saveData(result);
			}
			showView();
			// 一次加载结束后才触发下次刷新
			fragment.setRefreshFlag(true);
		}

		// 网络连接失败、数据加载失败
		public void onFail(int statusCode) {
			// On failure, closing the indicator is deferred by 100 ms, while onFinish closes it at
			// once.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshListView.onRefreshComplete();
				}
			}, 100L);
			if (2000 == statusCode) { // 服务器错误
				Toast.makeText(context, R.string.error_web_notify_text, 0).show();
			} else {
				Toast.makeText(context, R.string.no_data_notify_text, 0).show();
			}
			fragment.setRefreshFlag(true);
		}

	}

	private void saveData(Map<String, Object> result) {
		// The current page, key and directory are added to the web result so the file action knows
		// where to write it. pageNo here is the fragment's page as read, not advanced as in the
		// load-more path.
		result.put("page_num", pageNo);
		result.put("key", key);
		result.put("path_dir", fragment.getpDir());
		ActionController.postFile(context, SaveNewsListByFile.class, result, null);

		// The save time in milliseconds is recorded on the App instance under the same key.
		app.setItemNewsInterval(key, System.currentTimeMillis());
	}

	private void showView() {
		// setData replaces the adapter's rows with the fresh list.
		adapter.setData(newsList);
		// 二级新闻页面用首条新闻的专题标题作为页面标题
		if (fragment.getActivity() instanceof NewsSecondaryActivity) {
			NewsSecondaryActivity activity = (NewsSecondaryActivity) fragment.getActivity();
			String title = newsList.get(0).getTopicTitle();
			if (CheckUtils.isNoEmptyStr(title)) {
				activity.setTitle(title);
			}
		}

	}
}
