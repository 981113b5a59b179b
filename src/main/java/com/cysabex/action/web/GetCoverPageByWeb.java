/*
 * Downloads cover page data on a background thread. onExecute stores the listener, reads key and
 * time from params and starts GetCoverAsyncTask. The task puts the timestamp into the cover URL
 * and asks SystemManager for a Cover, passing the key along. A non-null cover is delivered under
 * detail_by_web; a null cover or an exception leads to onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Cover;
import com.cysabex.manager.SystemManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 封面数据-网络实现
 */
public class GetCoverPageByWeb extends BaseWebAction {
	/**操作管理类*/
	private SystemManager manager;
	private IResultListener resultListener;
	/** 存储的keyWord*/
	private String key;
	/**时间戳*/
	private String timeStamp;
	/**封面*/
	private Cover cover;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		try {
			if(null != params){
				this.key = (String) params.get("key");
				timeStamp = (String) params.get("time");
			}
			manager = SystemManager.getInstance();
			new GetCoverAsyncTask().execute();
		} catch (Exception ex) {
			resultListener.onFail(3000);
		}
	}
	
	/**
	 * 异步获取数据
	 */
	class GetCoverAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// 接口地址
				String urlString = "http://203.0.113.10/i/views/coverpages.json?timestamp={0}";
				// The timestamp fills {0}; if it is null, MessageFormat writes the text "null"
				// into the query instead.
				urlString = MessageFormat.format(urlString,timeStamp);
				cover = manager.getCoverByWeb(urlString, null, "GET", key);
				return (cover == null) ? false : true;
			} catch (Exception ex) {
				return false;
			}
		}
		
		@Override
		protected void onPostExecute(Boolean flag) {
			if (flag) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("detail_by_web", cover);
				resultListener.onFinish(map);
			} else {
				resultListener.onFail(3000);
			}
		}
	}

}
