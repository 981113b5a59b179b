/*
 * Uploads a new user photo through LoginManager.postImage on a background thread and reports the
 * returned map under "detail_by_web" with "type" set to 0. Unlike the other user-info actions, no
 * session cookie is built here; postImage receives the context instead. A null result or an
 * exception gives onFail(4000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.LoginManager;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/*Action层上传用户头像的接口
 */
public class PostUserImageByWeb extends BaseWebAction {
	private LoginManager manager;
	private File picture;
	private Context context;
	private Map<String, String> user;
	private IResultListener resultListener;
	
	@Override
	public void onExecute(Context context,Map<String, Object> parameters, IResultListener listener) {
		this.context = context;
		listener.onStart();
		resultListener = listener;
		if(parameters != null){
			// If parameters is null or has no "attachment", picture keeps its earlier value (null
			// on a fresh instance) and is still passed to postImage.
			picture = (File) parameters.get("attachment");
		}
		try {
			manager = LoginManager.getInstance();		
			new PostAskMsgAsyncTask().execute();
		} catch (Exception e) {
			listener.onFail(4000);
		}	
	}
	class PostAskMsgAsyncTask extends AsyncTask<Void, Void, Map<String, String>>{
		@Override
		protected Map<String, String> doInBackground(Void... arg0) {
			Map<String, String> map = null;
			try{
				//获取网络的返回值
				String url =  MessageFormat.format("http://203.0.113.165:8080/api/v1/{0}/user/photo", "1_2015_12_59");	
				user = manager.postImage(picture, context,url);
			}catch (Exception e) {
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
				map.put("type", 0);
				resultListener.onFinish(map);
			}else{
				resultListener.onFail(4000);
			}
		}
	}
}
