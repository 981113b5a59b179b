/*
 * Checks a user name, email or phone against the server on a background thread. onExecute stores
 * the context and listener, gets the LoginManager instance and starts GetMsgAsyncTask with the
 * params map. The task chooses an endpoint from the flag value and sends a GET with the session
 * cookie. On success it adds the reply and the flag to that same map and returns it, and
 * onPostExecute passes it to onFinish. Any null result becomes onFail(4000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.LoginManager;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息校验-网络实现
 */
public class CheckUserByWeb extends BaseWebAction{
	/**操作管理类*/
	private LoginManager manager;
	private Context context;
	private IResultListener resultListener;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.context = context;
		this.resultListener = resultListener;
		try {
			manager = LoginManager.getInstance();
			new GetMsgAsyncTask().execute(params);
		} catch (Exception ex) {
			resultListener.onFail(4000);
		}
	}
	
	/**
	 * 异步获取数据
	 */
	class GetMsgAsyncTask extends AsyncTask<Map<String, Object>, Void,  Map<String, Object>> {

		@Override
		protected Map<String, Object> doInBackground( Map<String, Object>... params) {
			try {
				if(null != params){
					String name = (String) params[0].get("name"); 
					int flag = (Integer) params[0].get("flag");
					String urlString = "";
					// Flags 10 and 11 both check a name and need a non-empty one; an empty name
					// returns null, which onPostExecute turns into onFail(4000).
					if(10 == flag || 11 == flag){
						if(CheckUtils.isEmptyStr(name)){
							return null;
						}
						// 校验用户名地址
						urlString = MessageFormat.format("http://203.0.113.10:8080/api/v1/{0}/user/checkName",
								"1_2015_12_59");
						String username = URLEncoder.encode(name, "UTF-8");
						urlString += "?name=" + username;
					} else if (12 == flag) {
						urlString = MessageFormat.format("http://203.0.113.10:8080/api/v1/{0}/user/checkEmail",
								"1_2015_12_59");
					} else if (13 == flag) {
						urlString = MessageFormat.format("http://203.0.113.10:8080/api/v1/{0}/user/checkPhone",
								"1_2015_12_59");
					}
					Map<String, String> headMap = new HashMap<String, String>();
					// The stored user token from UserManager is sent as the JSESSIONID cookie with
					// the GET request.
					headMap.put("Cookie", "JSESSIONID=" + UserManager.getUserToken(context));
					Map<String, String> resultMap = manager.postUserInfo(urlString, null, headMap, "GET", 10);
					if(null != resultMap){
						// The caller's map is reused for the result, so onFinish receives the
						// original params plus detail_by_web and type.
						params[0].put("detail_by_web", resultMap);
						params[0].put("type", flag);
						return params[0];
					}
				}
			} catch (Exception ex) {
			}
			return null;
		}
		
		@Override
		protected void onPostExecute( Map<String, Object> backmap) {
			if (null != backmap) {
				resultListener.onFinish(backmap);
			} else {
				resultListener.onFail(4000);
			}
		}
	}

}
