/*
 * Shows a locally cached page of news groups in a BaseListFragment without any network call.
 * getData reads the adapter, activity, cache directory, page number and key from the fragment on
 * every call, then passes key, path_dir and page_num to GetNewsListByFile. A non-empty result
 * replaces the adapter's data, and an empty result or failure leaves it untouched.
 */
package com.cysabex.activity.controller;

import androidx.fragment.app.FragmentActivity;

import com.cysabex.action.file.GetNewsListByFile;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.fragment.BaseListFragment;
import com.cysabex.activity.ui.NewsSecondaryActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsListFileController extends BaseListController {
	private BaseListFragment fragment;
	private MergeAdapter adapter;
	private FragmentActivity context;
	private ArrayList<NewsGroup> newsList;

	public NewsListFileController(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	public void getData() {
		this.adapter = fragment.getAdapter();
		this.context = fragment.getActivity();
		// pDir, pageNo and key are not declared here, so they are fields inherited from
		// BaseListController and are overwritten on each call.
		pDir = fragment.getpDir();
		pageNo = fragment.getPageNo();
		key = fragment.getKey();

		// 参数列表
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		params.put("path_dir", pDir);
		params.put("page_num", pageNo);
		// 加载本地数据
		NewsListResultListener resultListener = new NewsListResultListener();
		ActionController.postFile(context, GetNewsListByFile.class, params, resultListener);
	}

	class NewsListResultListener implements IResultListener {

		// 网络连接开始前
		public void onStart() {
		}

		// 网络连接出现结果
		public void onFinish(Map<String, Object> result) {
			newsList = (ArrayList<NewsGroup>) result.get("news_list_by_file");
			if (!CheckUtils.isEmptyList(newsList)) {
				showView();
			}
		}

		// 网络连接失败、数据加载失败
		public void onFail(int statusCode) {
		}
	}

	private void showView() {
		adapter.setData(newsList);
		// On a NewsSecondaryActivity the first group's topic title becomes the window title, but
		// only when it is not empty. showView is reached only with a non-empty list, so index 0
		// exists.
		if (fragment.getActivity() instanceof NewsSecondaryActivity) {
			NewsSecondaryActivity activity = (NewsSecondaryActivity) fragment.getActivity();
			String title = newsList.get(0).getTopicTitle();
			if (CheckUtils.isNoEmptyStr(title)) {
				activity.setTitle(title);
			}
		}
	}
}
