/*
 * Fetches the paper date history from the web and persists it. getData posts GetPaperHistoryByWeb
 * with the key and base path. On success, saveData marks dates already fully downloaded, saves the
 * list under path_dir plus _history and stores it in App; on failure a toast is shown.
 */
package com.cysabex.activity.controller;

import android.content.Context;
import android.widget.Toast;

import com.cysabex.action.file.SavePaperHistoryByFile;
import com.cysabex.action.web.GetPaperHistoryByWeb;
import com.cysabex.activity.R;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperHistory;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperHistoryWebController {

	/**
	 * Kept from the latest getData call and used for toasts and the file save in the listener.
	 */
	private Context context;

	public void getData(Context context, String key, String pDir) {
		this.context = context;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("key", key);
		paramMap.put("path_dir", pDir);
		Class<GetPaperHistoryByWeb> actionClass = GetPaperHistoryByWeb.class;
		IResultListener resultListener = new ShowNewsResultListener();
		ActionController.postWeb(context, actionClass, paramMap, resultListener);
	}

	class ShowNewsResultListener implements IResultListener {

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish(Map<String, Object> result) {
			saveData(result);
		}

		@Override
		public void onFail(int resultCode) {
			// Code 2000 shows the web error message; any other code shows the no-data message.
			if (2000 == resultCode) {
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.no_data_notify_text, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void saveData(Map<String, Object> result) {
		ArrayList<PaperHistory> newsList = (ArrayList<PaperHistory>) result
				.get("news_list_by_web");
		if (!CheckUtils.isEmptyList(newsList)) {
			// key and path_dir are read back from the result map, so the action has to return them
			// alongside the list.
			String key = (String) result.get("key");
			String pDir = (String) result.get("path_dir");
			String path = pDir + "_history_down";
			String newsPath = FileUtils.getFileUrl(path, key);
			// This map is written by PaperDownLoadController.downloadFinish with yyyyMMdd dates
			// mapped to "100"; only that value is copied, so no other mark in the file reaches the
			// list.
			Map<String, String> map = (HashMap<String, String>) FileUtils.unserializeObject(newsPath);
			if (map != null) {
				int size = newsList.size();
				for (int i = 0; i < size; i++) {
					String date = newsList.get(i).getDate();
					String mark = map.get(date);
					if (CheckUtils.isNoEmptyStr(mark) && "100".equals(mark)) {
						newsList.get(i).setDownLoad(mark);
					}
				}
			}
			// The result map is reused as the save request, keeping the list under
			// news_list_by_web and pointing path_dir at the _history file.
			result.put("key", key);
			result.put("path_dir", pDir + "_history");
			ActionController.postFile(context, SavePaperHistoryByFile.class, result, null);
			if ("rmrb".equalsIgnoreCase(key)) {
				App.getInstance().setRmHistoryList(newsList);
			} else {
				App.getInstance().setSxHistoryList(newsList);
			}
		}
	}
}
