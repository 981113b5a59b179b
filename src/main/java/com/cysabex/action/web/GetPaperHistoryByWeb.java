/*
 * Fetches the list of earlier paper issues for the paper named by the "key" parameter. onExecute
 * calls onStart and hands the caller's own parameter map to the task; on success the task puts the
 * list into that same map under "news_list_by_web" and returns it for onFinish. An empty list, a
 * missing map or any exception leaves the result null, which becomes onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperHistory;
import com.cysabex.manager.PaperManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

/**
 * 获取往期报纸列表
 */
public class GetPaperHistoryByWeb extends BaseWebAction {
	
    private PaperManager manager;
    
    private IResultListener resultListener;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        result.onStart();
        resultListener = result;
        try {
            manager = PaperManager.getInstance();
            new GetNewsListAsyncTask().execute(parameter);
        } catch (Exception e) {
            result.onFail(3000);
        } 
    }
    
    /**
     * 获取往期报纸列表
     * 
     */
    class GetNewsListAsyncTask extends AsyncTask<Map<String, Object>, Void, Map<String, Object>> {
    	  
        @Override
        protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        	Map<String, Object> data = null;
            try {
            	// A null parameter map makes params[0] null, so this line throws and the catch
            	// leaves data null.
            	String key = (String)params[0].get("key");
            	String url = MessageFormat.format("http://203.0.113.165/i/paper/getprepaper.json?paperename={0}", key);
            	List<PaperHistory> mNewList = manager.getPaperHistoryByWeb(url, null, "GET");
            	if (!CheckUtils.isEmptyList(mNewList)) {
            		// The result map is the caller's map itself, so the caller's map also gains
            		// the list.
            		params[0].put("news_list_by_web", mNewList);
                    data = params[0];
            	}
            } catch (Exception e) {
            	
            }
            return data;
        }
        
        @Override
        protected void onPostExecute(Map<String, Object> result) {
        	 if (result != null) {
                 resultListener.onFinish(result);
             } else {
                 resultListener.onFail(3000);
             }
        }
    }
}
