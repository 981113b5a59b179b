/*
 * Reads a cached TopChannel list from file, using the key and directory supplied by
 * ZhengWuDaTingAct, and shows it in the activity's adapter. getData keeps the adapter and activity
 * in fields for the listener to use when the file read returns. A missing or empty list leaves the
 * adapter unchanged, and file failures are ignored.
 */
package com.cysabex.activity.controller;

import com.cysabex.action.file.GetTopChannelByFile;
import com.cysabex.activity.act.ZhengWuDaTingAct;
import com.cysabex.activity.adapter.ZhengWuAdapter;
import com.cysabex.activity.ui.ZhengWuDaTingActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZhengWuDaTingFileController {
	private ZhengWuDaTingActivity context;
	private ArrayList<TopChannel> zhengwuList;
	private ZhengWuDaTingAct newsAct;
	private ZhengWuAdapter adapter;

	public void getData(ZhengWuDaTingAct newsAct) {
		this.newsAct = newsAct;
		adapter = newsAct.getAdapter();
		context = newsAct.getContext();
		String pDir = newsAct.getpDir();
		String key = newsAct.getKey();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		params.put("path_dir", pDir);
		NewsListResultListener resultListener = new NewsListResultListener();
		ActionController.postFile(context, GetTopChannelByFile.class, params,
				resultListener);
	}

	private void showView() {
		adapter.setData(zhengwuList);
	}

	class NewsListResultListener implements IResultListener {
		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			// The cached list comes back under "news_list_by_file". setData runs only when that
			// list has entries, so whatever the adapter already holds is kept otherwise.
			zhengwuList = (ArrayList<TopChannel>) result
					.get("news_list_by_file");
			if (!CheckUtils.isEmptyList(zhengwuList)) {
				showView();
			}
		}

		@Override
		public void onFail(int statusCode) {

		}
	}
}
