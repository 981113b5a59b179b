/*
 * Fetches the comment group for one question on a background thread. onExecute calls onStart
 * first, stores the context and listener, reads tagId and news_id from params and starts
 * GetNewsListAsyncTask. The task asks AskManager for the comments and treats a null group or an
 * exception as failure. On success the group is delivered under news_list_by_web; on failure
 * onFail(3000) is called.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskCommentGroup;
import com.cysabex.manager.AskManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答内容评论数据-网络实现
 */
public class GetAskCommentByWeb extends BaseWebAction {
	/**操作管理类*/
	private AskManager manager;
	private Context context;
	private IResultListener resultListener;
	/** 条目ID，表示哪个问题的评论*/
	private String tagId;
	/**评论数据*/
	private AskCommentGroup mNewGroup;
	private String newsId;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		resultListener.onStart();
		this.context = context;
		this.resultListener = resultListener;
		if(null != params){
			this.tagId = (String) params.get("tagId");
			newsId = (String) params.get("news_id");
		}
		try {
			manager = AskManager.getInstance();
			new GetNewsListAsyncTask().execute();
		} catch (Exception ex) {
			resultListener.onFail(3000);
		}
	}
	
	/**
	 * 异步获取数据
	 */
	class GetNewsListAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// newsId and tagId stay null when params was null and are passed to AskManager as
				// they are.
				mNewGroup = manager.getCommentListByWeb(context, newsId, "", tagId);
				// 如果数据为空则为失败
				if(null == mNewGroup){
					return false;
				}
				return true;
			} catch (Exception ex) {
				return false;
			}
		}
		
		@Override
		protected void onPostExecute(Boolean flag) {
			if (flag) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("news_list_by_web", mNewGroup);
				if(null != resultListener){
					resultListener.onFinish(map);
				}
			} else {
				resultListener.onFail(3000);
			}
		}
	}

}
