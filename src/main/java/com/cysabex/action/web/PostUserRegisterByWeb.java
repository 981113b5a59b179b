/*
 * Registers an account either by email or by phone with a verification code. onExecute copies the
 * fields from params and starts PostMsgAsyncTask. That task builds the form and headers on a
 * background thread and stores the reply in the shared user field. onPostExecute reports that
 * field to the listener: a non-null value counts as success, null counts as failure.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.LoginManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册接口
 * 
 */
public class PostUserRegisterByWeb extends BaseWebAction{
	private Map<String, String> user;
	private IResultListener resultListener;
	private String email;
	private String phone;
	private String code;
	private String codeToken;
	private String pass;
	private LoginManager manager;



	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener) {
		// Fields are filled before the task starts, because doInBackground reads them on another
		// thread.
		this.resultListener = resultListener;
		if (params != null) {
			email = (String) params.get("email");
			phone = (String) params.get("phone");
			code = (String) params.get("code");
			codeToken = (String) params.get("token");
			pass = (String) params.get("password");
		}
		try {
			manager = LoginManager.getInstance();
			new PostMsgAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(4000);
		}
	}

	/**
	 * The task returns nothing, so the reply travels only through the outer user field.
	 */
	class PostMsgAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Map<String, String> param = new HashMap<String, String>();
				Map<String, String> token_head = new HashMap<String, String>();
				// A non-empty email wins even if a phone is given too; the email form then carries
				// no code and no session cookie.
				if (CheckUtils.isNoEmptyStr(email)) {
					//邮箱注册
					param.put("email", email);					
				} else {
					//手机注册
					param.put("phone", phone);
					param.put("code", code);
			 		// The cookie carries the session token issued with the verification code.
			 		token_head.put("Cookie", "JSESSIONID=" + codeToken);
				}
				// The password goes into the form in both branches.
				param.put("password", pass);
				String url = MessageFormat.format("http://203.0.113.165:8080/api/v1/{0}/user/register", "API_KEY_PLACEHOLDER");
				user = manager.postUserInfo(url, param,token_head,"POST",10);
			} catch (Exception e) {
			}
			// Exceptions are swallowed, so a failed request leaves user as it was. On a fresh
			// instance that is null, which means failure.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Success is decided by the user field, not by the task's result.
			if (user != null) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("detail_by_web", user);
				resultListener.onFinish(params);
			} else {
				resultListener.onFail(4000);
			}
		}

	}

}
