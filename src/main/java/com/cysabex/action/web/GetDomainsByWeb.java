/*
 * Loads the list of question domains from the ask server on a background thread. onExecute stores
 * the listener, reads type from params and starts GetNewsListAsyncTask. The task builds the URL
 * from type and asks AskManager for the list. Only a non-empty list counts as success and is
 * delivered under news_list_by_web. A null or empty list, or an exception, calls onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskDomains;
import com.cysabex.manager.AskManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答领域数据-网络实现
 */
public class GetDomainsByWeb extends BaseWebAction {
	/**操作管理类*/
	private AskManager manager;
	private IResultListener resultListener;
	/** 接口类型*/
	private String type;
	/**本地处理内容数据列表*/
	private List<AskDomains> newsList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		if(null != params){
			this.type = (String) params.get("type");
		}
		try {
			manager = AskManager.getInstance();
			new GetNewsListAsyncTask().execute();
		} catch (Exception ex) {
			resultListener.onFail(3000);
		}
	}
	
	/**
	 * 异步获取数据
	 */
	class GetNewsListAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// 接口地址
				String urlString = "http://203.0.113.20:8080/appcms/api/ask/{0}?";
				// type becomes the last path segment of the endpoint, e.g. type "x" makes the URL
				// end with ask/x?.
				urlString = MessageFormat.format(urlString,type);
				newsList = manager.getDomainsByWeb(urlString, null, "GET");
				// 如果列表为空则为失败
				if(CheckUtils.isEmptyList(newsList)){
					return false;
				}
				return true;
			} catch (Exception ex) {
				return false;
			}
		}
		
		@Override
		protected void onPostExecute(Boolean flag) {
			if (flag) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("news_list_by_web", newsList);
				resultListener.onFinish(map);
			} else {
				resultListener.onFail(3000);
			}
		}
	}

}
