/*
 * Asks the server either to send a verification code to a phone number or to change the account's
 * phone using that code. onExecute stores the listener and request values in fields. It then
 * starts an AsyncTask that makes the request through LoginManager off the main thread and reports
 * the result back on it. Failures report 4000.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.LoginManager;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号接口
 * 
 */
public class PostUserPhoneByWeb extends BaseWebAction {
	private Map<String, String> user;
	private IResultListener resultListener;
	private String phone;
	private String code;
	private String token;
	private LoginManager manager;
	private Context context;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.context = context;
		// The task reads these fields later, so they must be set before execute is called.
		this.resultListener = resultListener;
		if (params != null) {
			phone = (String) params.get("phone");
			code = (String) params.get("code");
			token = (String) params.get("token");
		}
		try {
			manager = LoginManager.getInstance();
			new PostMsgAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(4000);
		}
	}

	class PostMsgAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			try {
				// An empty code picks the code-request path; the optional token parameter is sent
				// as the session cookie.
				if (CheckUtils.isEmptyStr(code)) {
					// 获取验证码
					String url = MessageFormat.format(
							"https://203.0.113.165:8443/api/v1/{0}/user/getCode",
							"API_KEY_PLACEHOLDER");
					url += ("?phone=" + phone);
					Map<String, String> token_head = new HashMap<String, String>();
					if (CheckUtils.isNoEmptyStr(token)) {
						token_head.put("Cookie", "JSESSIONID=" + token);
					}
					user = manager
							.postUserInfo(
									url,
									null,
									token_head,
									"GET",
									20);

				} else {
					// With a code, the cookie comes from UserManager's stored token rather than
					// the token parameter.
					HashMap<String, String> param = new HashMap<String, String>();
					String url = MessageFormat.format(
							"http://203.0.113.165:8080/api/v1/{0}/user/rephone",
							"API_KEY_PLACEHOLDER");
					param.put("phone", phone);
					param.put("code", code);
					Map<String, String> token_head = new HashMap<String, String>();
					token_head.put("Cookie", "JSESSIONID="
							+ UserManager.getUserToken(context));
					user = manager.postUserInfo(
							url,
							param,
							token_head,
							"POST",
							10);
				}

			} catch (Exception e) {
				// Any exception yields null, which onPostExecute turns into onFail(4000).
				return null;
			}
			return user;

		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			if (result != null) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("detail_by_web", user);
				// A nonempty code such as "1234" reports type 4; an empty code reports type 40.
				if (CheckUtils.isNoEmptyStr(code)) {
					params.put("type", 4);
				} else {
					params.put("type", 40);
				}
				resultListener.onFinish(params);
			} else {
				resultListener.onFail(4000);
			}
		}

	}

}
