/*
 * Searches news by keyword. onExecute stores key_word and last_index in fields and starts the
 * task, which POSTs the URL-encoded keyword, plus maxid when paging, to the search endpoint
 * through SystemManager. A non-empty result list goes to onFinish under "news_list_by_web"; an
 * empty list or any exception goes to onFail(3000). onStart is not called for this action.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.SearchListEntry;
import com.cysabex.manager.SystemManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索
 */
public class GetSearchNewsByWeb extends BaseWebAction {
	
    private SystemManager manager;
    
    private String maxId;
    
    private String name;
    
    private ArrayList<SearchListEntry> newsList;
    
    private IResultListener resultListener;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        resultListener = result;
        // Reading the map is inside the try, so a value that is not a String ends in onFail(3000)
        // instead of an exception reaching the caller.
        try {
        	if (parameter != null) {
        		name = (String)parameter.get("key_word");
            	maxId = (String)parameter.get("last_index");
            }
            manager = SystemManager.getInstance();
            new GetAsyncTask().execute();
        } catch (Exception e) {
            result.onFail(3000);
        } 
    }
    
    /**
     * 获取搜索列表
     * 
     */
    class GetAsyncTask extends AsyncTask<Void, Void, Boolean> {
    	  
        @Override
        protected Boolean doInBackground(Void... params) {
        	Boolean b;
            try {
            	Map<String, String> parMap = new HashMap<String, String>();
            	// The keyword is URL-encoded as UTF-8 before it goes into the POST parameters; any
            	// exception from encoding is caught below and reported as failure.
            	parMap.put("keyword", StringUtils.encodeURL(name, "UTF-8"));
            	String url = "http://203.0.113.165/i/search/search.json";
            	// maxid is only sent when last_index was given and non-empty.
            	if (CheckUtils.isNoEmptyStr(maxId)) {
            		parMap.put("maxid", maxId);
            	}
            	newsList = manager.getSearchNewsByWeb(url, parMap, "POST");
            	if (CheckUtils.isEmptyList(newsList)) {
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
        	 if (result) {
                 Map<String, Object> data = new HashMap<String, Object>();
                 data.put("news_list_by_web", newsList);
                 if (resultListener != null) {
                 	resultListener.onFinish(data);
                 }
             } else {
            	 resultListener.onFail(3000);
             }
        }
    }
}
