/*
 * Updates the user's name, gender and province through LoginManager.postUserInfo on a background
 * thread, authenticated by the stored session token sent as a JSESSIONID cookie. On a non-null
 * result, onFinish receives the map under "detail_by_web" with the caller's flag echoed back as
 * "type". Otherwise the listener gets onFail(4000).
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

/*Action层修改用户资料的接口
 */
public class PostUserGenderByWeb extends BaseWebAction {
	private LoginManager manager;
	private Context context;
	//用户的姓名
	private String name;
	//用户的性别
	private String gender;
	//用户的地址
	private String province;
	private Map<String, String> user;
	private IResultListener resultListener;
	private int flag;
	
	@Override
	public void onExecute(Context context,Map<String, Object> parameters, IResultListener listener) {
		this.context = context;
		resultListener = listener;
		if(parameters != null){
			name = (String) parameters.get("name");
			gender = (String) parameters.get("gender");
			province = (String) parameters.get("province");
			// flag is only echoed back in the result, but a missing entry still throws here when
			// null is unboxed.
			flag = (Integer) parameters.get("flag");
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
				HashMap<String, String> parameter = new HashMap<String, String>();
				// All three keys are always put, even when a value is null, so the map always
				// carries name, gender and province.
				parameter.put("name", name);
				parameter.put("gender", gender);	
				parameter.put("province", province);
				
				String url =  MessageFormat.format("http://203.0.113.165:8080/api/v1/{0}/user/update", "1_2015_12_59");	
				//进行cookie存到头部
				Map<String, String> head = new HashMap<String, String>();
				//获取本地存的cookie
				String sess = UserManager.getUserToken(context);
				head.put("Cookie", "JSESSIONID="+sess);						
				user = manager.postUserInfo(url, parameter,head,"POST",10);	
			}catch (Exception e) {
				// An exception returns null at once; otherwise the result is whatever postUserInfo
				// returned.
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
				map.put("type", flag);
				resultListener.onFinish(map);
			}else{
				resultListener.onFail(4000);
			}
		}
	}
}
