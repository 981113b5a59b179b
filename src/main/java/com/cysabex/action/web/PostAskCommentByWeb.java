/*
 * Submits a comment on a question through AskManager.submitComment on a background thread and
 * reports the returned Result to the listener. onExecute copies the parameters into fields that
 * the task reads later. Unlike several sibling actions, it does not call onStart.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.manager.AskManager;

import java.util.HashMap;
import java.util.Map;

/*
 * 提交提问的评论
 */
public class PostAskCommentByWeb extends BaseWebAction {
	private AskManager manager;
	private String userId;
	private String tagId;
	private String itemId;
	private String content;
	private com.cysabex.entry.Result user;
	private Context context;

	private IResultListener resultListener;
	

	
	@Override
	public void onExecute(Context context, Map<String, Object> parameters, IResultListener listener) {
		this.context = context;
		resultListener = listener;
		if(parameters != null){
			userId = (String) parameters.get("type");
			tagId = (String) parameters.get("tagId");
			itemId = (String) parameters.get("news_id");
			content = (String) parameters.get("date");
		}
		try {
			manager =  AskManager.getInstance();
			new PostMsgAsyncTask().execute();
		} catch (Exception e) {
			listener.onFail(4000);
		}	
	}

	class PostMsgAsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... arg0) {
			try{
				// The outcome travels through the user field rather than through the task's return
				// value; an exception leaves it null, which onPostExecute reports as onFail(4000).
				user = manager.submitComment(context, itemId, content, tagId, userId);
			}catch (Exception e) {
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			if(user != null){
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("detail_by_web", user);
				resultListener.onFinish(map);
			}else{
				resultListener.onFail(4000);
			}
		}
	}

}
