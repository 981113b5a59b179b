/*
 * Changes the account email or requests a forgotten-password email, depending on flag, through
 * LoginManager.postUserInfo with the stored session cookie. The task's result map is reported
 * under "detail_by_web" with "type" set to 3. A null result or an exception gives onFail(4000). No
 * onStart is signalled.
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

/*Action层修改邮箱及忘记密码邮箱的接口
 */
public class PostUserEmailByWeb extends BaseWebAction {
	private LoginManager manager;
	private Context context;
	private String email;
	private Map<String, String> user;
	private IResultListener resultListener;
	private int flag;
	
	@Override
	public void onExecute(Context context,Map<String, Object> parameters, IResultListener listener) {
		this.context = context;
		resultListener = listener;
		if(parameters != null){
			email = (String) parameters.get("email");
			// A missing flag entry unboxes null and throws out of onExecute before the task
			// starts.
			flag = (Integer) parameters.get("flag");
		}
		try {
			manager = LoginManager.getInstance();
			new PostMsgAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(4000);
		}	
	}

	class PostMsgAsyncTask extends AsyncTask<Void, Void, Map<String, String>>{

		@Override
		protected Map<String, String> doInBackground(Void... arg0) {
			Map<String, String> map = null;
			try{
				String url = "";
				HashMap<String, String> parameter = new HashMap<String, String>();
				parameter.put("email", email);
				//此处需要进行参数的判断
				//1:改变并发送邮件------>进行中（1）
				//2：忘记密码的邮箱接收更改－－－（0）
				if(1 == flag){
					// Flag 1 selects this endpoint and 0 the forgot-email one below; any other
					// value leaves url empty, and the request is still sent.
					url =  MessageFormat.format("http://203.0.113.165:8080/api/v1/{0}/user/reemail", "1_2015_12_59");
				}else if(flag == 0){//忘记密码的安全设置
					url = MessageFormat.format("http://203.0.113.165:8080/api/v1/{0}/user/forgot/email", "1_2015_12_59");
				}
				//进行cookie存到头部
				Map<String, String> head = new HashMap<String, String>();
				//获取本地存的cookie
				String sess = UserManager.getUserToken(context);
				head.put("Cookie", "JSESSIONID="+sess);						
				user = manager.postUserInfo(url, parameter,head,"POST",10);	
			}catch (Exception e) {
				// An exception returns null right away; otherwise the map from postUserInfo,
				// possibly null, becomes the result.
				return map;
			}
			map = user;
			return map;
		}
		@Override
		protected void onPostExecute(Map<String, String> result) {
			if(result != null){
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("detail_by_web", user);
				map.put("type", 3);
				resultListener.onFinish(map);
			}else{
				resultListener.onFail(4000);
			}
		}
	}
}
