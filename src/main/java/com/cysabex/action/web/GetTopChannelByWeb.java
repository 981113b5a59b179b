/*
 * Loads the child channel list for a tag. onExecute stores the listener in the caller's parameter
 * map under "result" and passes that map to the task, so neither the request values nor the
 * listener live in fields. The task builds the tag-list url from time and tagId, fetches through
 * TopChannelManager with key, and adds a non-empty list under "news_list_by_web" to the same map.
 * onPostExecute reads the listener back from the map and calls onFinish with the whole map, or
 * onFail(3000) when no list was added.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.TopChannelManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.List;
import java.util.Map;

/**
 * 获取频道页面的列表
 */
public class GetTopChannelByWeb extends BaseWebAction {
	
    private TopChannelManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        result.onStart();
        // The map must be non-null and writable; this line is outside the try, so a null map
        // throws to the caller.
        parameter.put("result", result);
        try {
            manager = TopChannelManager.getInstance();
            new GetNewsListAsyncTask().execute(parameter);
        } catch (Exception e) {
        	result.onFail(3000);
        } 
    }
    
    /**
     * 获取频道页面的列表
     * 
     */
    class GetNewsListAsyncTask extends AsyncTask<Map<String, Object>, Void, Map<String, Object>> {
    	  
        @SuppressWarnings("unchecked")
		@Override
        protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        	// data is returned even when the fetch throws, so onPostExecute decides success only
        	// from whether the list entry is there.
        	Map<String, Object> data = params[0];
            try {
            	String tagId = (String)data.get("tagId");
            	String timeKey = (String)data.get("key");
            	String timeStamp = (String)data.get("time");
            	String url = "http://203.0.113.165/i/menu/gettaglist.json?";
            	
            	// Example: time "100" and tagId "5" give gettaglist.json?timestamp=100&parentid=5.
            	if (CheckUtils.isNoEmptyStr(timeStamp)) {
            		url += "timestamp=" + timeStamp;
            	}
            	
            	if (CheckUtils.isNoEmptyStr(tagId)) {
            		url += "&parentid=" + tagId;
            	}
            	
                List<TopChannel> mNewList = manager.getTopChannelByWeb(url, null, "GET", timeKey);
                if (!CheckUtils.isEmptyList(mNewList)) {
                	data.put("news_list_by_web", mNewList);
                }
            } catch (Exception e) {
            }
            return data;
        }
        
        @Override
        @SuppressWarnings("unchecked")
		protected void onPostExecute(Map<String, Object> result) {
        	 if (result != null) {
        		 IResultListener resultListener = (IResultListener)result.get("result");
        		 List<TopChannel> channels = (List<TopChannel>) result.get("news_list_by_web");
        		 if (CheckUtils.isNoEmptyList(channels)) {
        			 resultListener.onFinish(result);
        		 } else {
               	  	 resultListener.onFail(3000);
        		 }
             }
        }
    }
}
