/*
 * Sends user feedback text and contact details to the feedback endpoint through
 * FeedBackManager.submitFeedBackMsg on a background thread. The manager's result map is passed to
 * onFinish as it is, not wrapped under "detail_by_web" as the other actions do. A null result or
 * any exception reports onFail(4000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.FeedBackManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;

import java.util.HashMap;
import java.util.Map;

/*
 * 提交用户反馈
 */
public class PostFeedbakByWeb extends BaseWebAction {
	private FeedBackManager manager;
	private String feed;
	private String contacts;
	private IResultListener resultListener;
	

	
	@Override
	public void onExecute(Context context, Map<String, Object> parameters, IResultListener listener) {

		listener.onStart();
		resultListener = listener;
		if(parameters != null){
			feed = (String) parameters.get("feedback_msg");
			contacts = (String) parameters.get("feedback_contacts");
		}
		try {
			manager =  FeedBackManager.getInstance();
			new PostFeedBackMsgAsyncTask().execute();
		} catch (Exception e) {
			listener.onFail(4000);
		}	
	}

	class PostFeedBackMsgAsyncTask extends AsyncTask<Void, Void, Map<String, Object>>{

		@Override
		protected Map<String, Object> doInBackground(Void... arg0) {
			Map<String, Object> map = null;
			try{
				String url = "http://203.0.113.165/i/views/feedback.json";
				HashMap<String, String> parameter = new HashMap<String, String>();
				//必须的参数---反馈内容
				parameter.put("content", CheckUtils.isEmptyStr(feed)?"":feed);
				//必须的参数---用户联系方式
				parameter.put("contact", CheckUtils.isEmptyStr(contacts)?"":contacts);
				//必须的参数---标题固定
				parameter.put("title", "\u7528\u6237\u53cd\u9988");
				// The value from DeviceParameter.getLocalHostIp is read at send time, on the
				// background thread.
				parameter.put("ip", DeviceParameter.getLocalHostIp());
				map =  manager.submitFeedBackMsg(url, parameter, "POST");
			}catch (Exception e) {
			}
			return map;
		}
		@Override
		protected void onPostExecute(Map<String, Object> result) {
			if(result != null){
				resultListener.onFinish(result);
			}else{
				resultListener.onFail(4000);
			}
		}
	}

}
