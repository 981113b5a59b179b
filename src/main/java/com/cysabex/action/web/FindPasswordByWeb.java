/*
 * Sends a phone-and-code forgot-password request off the UI thread and reports the result to a
 * listener. onExecute stores phone, code and session token in fields, then starts the task, which
 * posts phone and code with the token as a session cookie and keeps the reply in a shared field;
 * onPostExecute passes it to onFinish under "detail_by_web", or calls onFail(4000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.LoginManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码-网络实现
 */
public class FindPasswordByWeb extends BaseWebAction{
	/**操作管理类*/
	private LoginManager manager;
	private Context context;
	private IResultListener resultListener;
	private Map<String, String> user;
	private String phone;
	private String code;
	private String token;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.context = context;
		this.resultListener = resultListener;
		// With null params, the fields keep their previous values.
		if(null != params){
			phone = (String) params.get("phone");
			code = (String) params.get("code");
			token = (String) params.get("token");
		}
		try {
			manager = LoginManager.getInstance();
			new PostMsgAsyncTask().execute();
		} catch (Exception ex) {
			// Only manager lookup or task start failures land here; request errors reach onFail
			// later via onPostExecute.
			resultListener.onFail(4000);
		}
	}
	
	/**
	 * 异步获取数据
	 */
	class PostMsgAsyncTask extends AsyncTask<Void, Void,  Map<String, String>> {

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			try {
				HashMap<String, String> postMap = new HashMap<String, String>();
				postMap.put("phone", phone);
				postMap.put("code", code);
				// 接口地址
				String urlString = MessageFormat.format("https://203.0.113.10:8443/api/v1/{0}/user/forgot/phone",
						"1_2015_12_59");
				Map<String, String> headMap = new HashMap<String, String>();
				headMap.put("Cookie", "JSESSIONID=" + token);
				user = manager.postUserInfo(urlString, postMap, headMap, "POST", 10);
			} catch (Exception ex) {
				// Any exception becomes a null result, which onPostExecute reports as
				// onFail(4000).
				return null;
			}
			return user;
		}
		
		@Override
		protected void onPostExecute( Map<String, String> backmap) {
			if (null != backmap) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("detail_by_web", user);
				resultListener.onFinish(params);
			} else {
				resultListener.onFail(4000);
			}
		}
	}

}
