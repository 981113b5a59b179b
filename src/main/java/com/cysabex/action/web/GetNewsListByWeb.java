/*
 * Fetches a channel's news list in the background and reports it to an IResultListener. onExecute
 * copies the request keys from the parameter map into fields, then starts GetNewsListAsyncTask,
 * which picks one of three request urls, appends optional query parts and asks NewsListManager for
 * the list. The fields are shared between the calling thread and the task, so each instance serves
 * one request at a time. A non-empty list is delivered under "news_list_by_web"; an empty list or
 * any exception ends in onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.cysabex.manager.NewsListManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取频道下新闻列表
 */
public class GetNewsListByWeb extends BaseWebAction {
	
    private NewsListManager manager;
    
    private String tagId;
    
    private String type;
    
    private String maxId;
    
    private String timeStamp;
    
    private List<NewsGroup> mNewList;
    
    private IResultListener resultListener;
    
    /**
     * Sent to the manager along with the url, separately from the query string.
     */
    private String timeKey;
    
    private String newsId;
    
    private String date;
    
    private String groupName;
    
    private String menuType;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        result.onStart();
        resultListener = result;
        if (parameter != null) {
        	type = (String)parameter.get("type");
        	tagId = (String)parameter.get("tagId");
        	maxId = (String)parameter.get("last_index");
        	timeStamp = (String)parameter.get("time");
        	newsId = (String)parameter.get("news_id");
        	menuType = (String)parameter.get("menu_type");
        	// key, date and group_name are only copied when present, so values from an earlier
        	// call on the same instance stay in place when a later map omits them, while the other
        	// keys are overwritten even with null.
        	if (parameter.get("key") != null) {
        		timeKey = (String)parameter.get("key");
        	}
        	if (parameter.get("date") != null) {
        		date = (String)parameter.get("date");
        	}
        	if (parameter.get("group_name") != null) {
        		groupName = (String)parameter.get("group_name");
        	}
        }
        // A failure getting the manager or starting the task is reported as onFail(3000) at once;
        // onStart has already been called by then.
        try {
            manager = NewsListManager.getInstance();
            new GetNewsListAsyncTask().execute();
        } catch (Exception e) {
            result.onFail(3000);
        } 
    }
    
    /**
     * 获取频道下新闻列表
     * 
     */
    class GetNewsListAsyncTask extends AsyncTask<Void, Void, Boolean> {
    	  
        @Override
        protected Boolean doInBackground(Void... params) {
        	Boolean b;
            try {
            	String url;
            	// The endpoint depends on newsId first and type second: with news_id set, the
            	// topic list is requested with both tagId and newsId; otherwise a non-empty type
            	// selects the paper list and anything else the content list. Example: news_id
            	// empty, type empty, tagId "12" gives getcontentlist.json?tagid=12.
            	if (CheckUtils.isEmptyStr(newsId)) {
            		if (CheckUtils.isNoEmptyStr(type)) {
            			url = MessageFormat.format("http://203.0.113.165/i/paper/getlist.json?paperename={0}", type);
            		} else {
            			url = MessageFormat.format("http://203.0.113.165/i/content/getcontentlist.json?tagid={0}", tagId);
            		}
            	} else {
            		url = MessageFormat.format("http://203.0.113.165/i/topic/topiclist.json?tagid={0}&itemid={1}", tagId, newsId);
            	}
            	// Each base url already carries a query string, so every optional part is appended
            	// with '&'.
            	if (CheckUtils.isNoEmptyStr(date)) {
            		url += "&date=" + date;
            	}
            	if (CheckUtils.isNoEmptyStr(timeStamp)) {
            		url += "&timestamp=" + timeStamp;
            	}
            	
            	if (CheckUtils.isNoEmptyStr(groupName)) {
            		url += "&page_start=" + groupName;
            	}
            	
            	// When paging with maxid the key sent to the manager is emptied; the field keeps
            	// that empty value afterwards unless a later call supplies key.
            	if (CheckUtils.isNoEmptyStr(maxId)) {
            		url += "&maxid=" + maxId;
            		timeKey = "";
            	}
            	
            	if (CheckUtils.isNoEmptyStr(menuType)) {
            		url += "&menutype=" + menuType;
            	}
            	mNewList = manager.getNewsListByWeb(url, null, "GET", timeKey);
				// An empty result counts as failure, so onFinish never receives an empty list.
				if (CheckUtils.isEmptyList(mNewList)) {
					b = false;
				} else {
					b = true;
				}
            } catch (Exception e) {
            	b = false;
            }
            return b;
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
        	 // Runs on the main thread with the value returned by doInBackground.
        	 if (result) {
                 Map<String, Object> data = new HashMap<String, Object>();
                 data.put("news_list_by_web", mNewList);
                 if (resultListener != null) {
                 	resultListener.onFinish(data);
                 }
             } else {
                 resultListener.onFail(3000);
             }
        }
    }
}
