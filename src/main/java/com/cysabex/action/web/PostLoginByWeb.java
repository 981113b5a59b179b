/*
 * Logs a user in on a background thread. onExecute copies the credentials and a mode flag from the
 * parameter map into fields, then starts an AsyncTask whose doInBackground reads those fields.
 * With a non-empty user name it POSTs the username and password to the login endpoint. Otherwise
 * it sends a GET to the status endpoint with the stored session token as a JSESSIONID cookie. The
 * map LoginManager returns is kept in the shared user field and passed to onFinish on the UI
 * thread; a null map or a failed request gives onFail(4000).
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

/*Action层添加登录的注册接口
 */
public class PostLoginByWeb extends BaseWebAction {
	private LoginManager manager;
	private String userName;
	private IResultListener resultListener;
	private Context context;
	private String password;
	@SuppressWarnings("unused")
	private String id;
	@SuppressWarnings("unused")
	private String avatar;
	@SuppressWarnings("unused")
	private String gender;
	private Map<String, Object> user;
	private int flag;
	
	/**
	 * 有用户名时进行账户登录,否则用本地cookie查询登录状态
	 */
	@Override
	public void onExecute(Context context,Map<String, Object> parameters, IResultListener listener) {
		listener.onStart();
		this.context = context;
		resultListener = listener;	
		if(parameters != null){
			userName = (String) parameters.get("name");
			password = (String) parameters.get("password");		
			id = (String) parameters.get("id");
			avatar = (String) parameters.get("avatar");
			gender = (String) parameters.get("gender");
			// When parameters is non-null it must hold an Integer under "flag", because the cast
			// is unboxed into an int here, outside the try block.
			flag = (Integer) parameters.get("flag");
		}
		try {
			manager = LoginManager.getInstance();
			new PostLoginMsgAsyncTask().execute();
		} catch (Exception e) {
			listener.onFail(4000);
		}	
	}

	class PostLoginMsgAsyncTask extends AsyncTask<Void,Void,Boolean>{
		@Override
		protected Boolean doInBackground(Void... par) {
			try {
				if(CheckUtils.isNoEmptyStr(userName)){
				// Only flag 0 fills in the URL and credentials, so any other flag reaches
				// postLoginInfo with an empty URL and an empty parameter map.
				String url = "";
				HashMap<String, String> parameter = new HashMap<String, String>();
				//对应接口的API进行值的传递
				switch (flag) {
					// 账户登入参数进行获取
					case 0:
						url = MessageFormat.format("https://203.0.113.165:8443/api/v1/{0}/user/login", "1_2015_12_59");
						parameter.put("username", userName);
						parameter.put("password", password);
						break;
					default:
						break;
				}
				user = manager.postLoginInfo(url, parameter, null,"POST",flag);
				}else{
					String url = MessageFormat.format("https://203.0.113.165:8443/api/v1/{0}/user/status", "1_2015_12_59");
					//使用Map传递本地的cookie
					Map<String, String> head = new HashMap<String, String>();
					//获取本地存的cookie
					String sess = UserManager.getUserToken(context);
					// The status query relies on the saved session token alone, with no body
					// parameters, so it checks whether an earlier login is still valid.
					head.put("Cookie", "JSESSIONID="+sess);
					user = manager.postLoginInfo(url, null, head,"GET",flag);
				}
				
				// Success depends only on LoginManager returning a non-null map, and an exception
				// ends up at the false return.
				if(user != null){
					return true;
				}
			} catch (Exception e) {
				
			}
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			// This runs on the UI thread after doInBackground and reads the same user field that
			// doInBackground set.
			if(result){
				resultListener.onFinish(user);
			}else{
				resultListener.onFail(4000);
			}
		}
	}
}
