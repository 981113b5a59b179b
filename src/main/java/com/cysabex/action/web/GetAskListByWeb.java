/*
 * Fetches question data from the ask server on a background thread. onExecute calls onStart, then
 * reads tagId, page_num and type from params. With type -1 the task loads one question by id
 * through AskManager, and onPostExecute returns it under detail_by_web. Any other type puts the
 * newsList field under news_list_by_web instead. The task succeeds when the list is non-empty or
 * the single question is non-null; otherwise onFail(3000) is called.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Ask;
import com.cysabex.manager.AskManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答内容数据-网络实现
 */
public class GetAskListByWeb extends BaseWebAction {
	/**操作管理类*/
	private AskManager manager;
	private IResultListener resultListener;
	/** 条目ID，表示哪个栏目的内容列表*/
	private String id;
	/**页号*/
	private int pageNo;
	/**本地处理内容数据列表*/
	private List<Ask> newsList;
	/**本地处理内容数据*/
	private Ask news;
	private int flag;
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		resultListener.onStart();
		this.resultListener = resultListener;
		if(null != params){
			this.id = (String) params.get("tagId");
			pageNo = (Integer) params.get("page_num");
			this.flag = (Integer) params.get("type");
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
				if(flag == -1){
					// 接口地址
					String urlString = "http://203.0.113.20:8080/appcms/api/ask/questions/one?questionId={0}";
					// MessageFormat puts the id into {0}, e.g. id "42" makes the URL end with
					// questionId=42.
					urlString = MessageFormat.format(urlString,id);
					news = manager.getAskByWeb(urlString, null, "GET");
				}
				return (CheckUtils.isEmptyList(newsList) && news == null) ? false : true;
			} catch (Exception ex) {
				return false;
			}
		}
		
		@Override
		protected void onPostExecute(Boolean flag) {
			if (flag) {
				Map<String, Object> map = new HashMap<String, Object>();
				if(GetAskListByWeb.this.flag == -1){
					map.put("detail_by_web", news);
				}else{
					map.put("news_list_by_web", newsList);
				}
				resultListener.onFinish(map);
			} else {
				resultListener.onFail(3000);
			}
		}
	}

}
