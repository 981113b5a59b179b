/*
 * Loads the app recommendation data with a POST to a fixed address through SystemManager and
 * returns it to the listener under "news_list_by_web". onExecute does not call onStart, and an
 * exception while getting the manager or starting the task is swallowed, so the listener then
 * hears nothing.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Recommend;
import com.cysabex.manager.SystemManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取推荐信息
 * 
 */
public class GetRecommendByWeb extends BaseWebAction {
    
    private SystemManager manager;
    
    private IResultListener resultListener;
    
    /**
     * 执行任务
     */
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        resultListener = result;
        try {
        	manager = SystemManager.getInstance();
            new GetVersionAsyncTask().execute();
        } catch (Exception e) {
        	
        }
    }
    
    /**
     * 获取推荐信息
     * 
     */
    class GetVersionAsyncTask extends AsyncTask<Void, Void, Recommend> {
    	  
        @Override
        protected Recommend doInBackground(Void... params) {
        	// Stays null when the request throws, which onPostExecute turns into onFail(3000).
        	Recommend version = null;
            try {
            	String url = "http://203.0.113.165/i/views/apprecommend.json";
            	version = manager.getRecommendByWeb(url, null, "POST");
            } catch (Exception e) {
            	
            }
            return version;
        }
        
        @Override
        protected void onPostExecute(Recommend result) {
        	// Any non-null Recommend counts as success; its contents are not checked.
        	if (result == null) {
        		resultListener.onFail(3000);
        	} else {
        		Map<String, Object> map = new HashMap<String, Object>();
        		map.put("news_list_by_web", result);
        		resultListener.onFinish(map);
        	}
        }
    }
}
