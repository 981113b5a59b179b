/*
 * Loads a list of government units from the ask server on a background thread. onExecute reads
 * tagId as the parent id and type as the isLocalGov value, then starts GetNewsListAsyncTask. The
 * task chooses the endpoint from the parent id and asks AskManager for the list. Only a non-empty
 * list counts as success and is delivered under news_list_by_web; otherwise onFail(3000) is
 * called.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.cysabex.manager.AskManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答单位数据-网络实现
 */
public class GetForumByWeb extends BaseWebAction {
	/**操作管理类*/
	private AskManager manager;
	private IResultListener resultListener;
	/** 上级单位ID，"0"表示顶级列表*/
	private String fid;
	private String isGov;
	/**本地处理内容数据列表*/
	private List<AskGovernment> newsList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		if(null != params){
			this.fid = (String) params.get("tagId");
			this.isGov = (String) params.get("type");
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
				String urlString = "http://203.0.113.20:8080/appcms/api/ask/governments/byPjCode?";
				// Only the exact string "0" selects the top-level list. Any other value, null
				// included, queries that parent's children, e.g. fid "7" with isGov "1" gives
				// parentId=7&isLocalGov=1.
				if(!"0".equals(fid)){
					urlString = "http://203.0.113.20:8080/appcms/api/ask/governments/byParent?parentId={0}&isLocalGov={1}";
					urlString = MessageFormat.format(urlString,fid,isGov);
				}
				newsList = manager.getForumByWeb(urlString, null, "GET");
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
