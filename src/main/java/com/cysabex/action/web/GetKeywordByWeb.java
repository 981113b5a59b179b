/*
 * Fetches search keywords as a string array on a background thread. onExecute ignores params,
 * stores the listener and starts GetAsyncTask, which asks SystemManager for the keywords. A
 * non-empty array is delivered under news_list_by_web. A null or empty array, or an exception,
 * calls onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.SystemManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索关键字-网络实现
 */
public class GetKeywordByWeb extends BaseWebAction {
	/**操作管理类*/
	private SystemManager manager;
	private IResultListener resultListener;

	/**内容数据列表*/
	private String[] keyword;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		try {
			manager = SystemManager.getInstance();
			new GetAsyncTask().execute();
		} catch (Exception ex) {
			resultListener.onFail(3000);
		}
	}
	
	/**
	 * 异步获取数据
	 */
	class GetAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// 接口地址
				String urlString = "http://203.0.113.10/i/search/keyword.json";
				// No body or headers are sent; the keywords come from a fixed URL by GET.
				keyword = manager.getKeyWordByWeb(urlString, null, "GET");
				// 如果列表为空则为失败
				return (keyword == null || keyword.length < 1) ? false : true;
			} catch (Exception ex) {
				return false;
			}
		}
		
		@Override
		protected void onPostExecute(Boolean flag) {
			if (flag) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("news_list_by_web", keyword);
				if(null != resultListener){
					resultListener.onFinish(map);
				}
			} else {
				resultListener.onFail(3000);
			}
		}
	}

}
