/*
 * Changes the user's password on a background thread. onExecute stores the old and new passwords
 * and starts an AsyncTask. The task POSTs them as srcPassword and plainPassword to the repassword
 * endpoint, authenticated with the stored session token as a JSESSIONID cookie. The response map
 * is kept in the user field. On the UI thread a non-null result is wrapped under "detail_by_web"
 * with type 5 and passed to onFinish, while null or a failed request gives onFail(4000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.LoginManager;
import com.cysabex.manager.UserManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/*Action层修改密码的接口
 */
public class PostUserPasswordByWeb extends BaseWebAction {
	private LoginManager manager;
	//老密码
	private String pass;
	//新密码
	private String newPass;
	private Context context;
	private IResultListener resultListener;
	
	private Map<String, String> user;
	
	@Override
	public void onExecute(Context context,Map<String, Object> parameters, IResultListener listener) {
		// The context is kept so the background task can read the saved session token.
		this.context = context;
		resultListener = listener;
		if(parameters != null){
			pass = (String) parameters.get("srcPassword");
			newPass = (String) parameters.get("plainPassword");
		}
		try {
			manager = LoginManager.getInstance();		
			new PostMsgAsyncTask().execute();
		} catch (Exception e) {
			listener.onFail(4000);
		}	
	}

	class PostMsgAsyncTask extends AsyncTask<Void, Void, Map<String, String>>{
	
		@Override
		protected Map<String, String> doInBackground(Void... arg0) {
			Map<String, String> map = null;
			try{
				//获取网络的返回值
				HashMap<String, String> parameter = new HashMap<String, String>();
				parameter.put("srcPassword", pass);
				parameter.put("plainPassword", newPass);
				
				String url =  MessageFormat.format("https://203.0.113.165:8443/api/v1/{0}/user/repassword", "1_2015_12_59");
				
				Map<String, String> head = new HashMap<String, String>();
				//获取本地存的cookie
				String sess = UserManager.getUserToken(context);
				head.put("Cookie", "JSESSIONID="+sess);		
				user = manager.postUserInfo(url, parameter,head,"POST",10);	
			}catch (Exception e) {
				// On an exception, map is still null, so onPostExecute reports onFail.
				return map;
			}
			map = user;
			return map;
		}
		@Override
		protected void onPostExecute(Map<String, String> result) {
			if(result != null){
				Map<String,Object> map = new HashMap<String,Object>();
				// user is the same map that doInBackground returned as result, because it was
				// assigned to map before the return.
				map.put("detail_by_web", user);
				map.put("type", 5);
				resultListener.onFinish(map);
			}else{
				resultListener.onFail(4000);
			}
		}
	}

}
