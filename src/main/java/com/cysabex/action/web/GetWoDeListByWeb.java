/*
 * Loads one page of questions for the list named by type. onExecute keeps the context, type and
 * page_num in fields and starts the task, which asks for 20 items on that page, choosing the
 * byUser endpoint with the user id when UserManager reports a login and the byUdid endpoint
 * otherwise. The list comes from WoDeListManager; a non-empty one is delivered under
 * "wode_list_by_web", an empty one or an exception ends in onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Question;
import com.cysabex.manager.UserManager;
import com.cysabex.manager.WoDeListManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetWoDeListByWeb extends BaseWebAction {
	
    private WoDeListManager manager;
    
    private String tagId;
    
    private String type;
    
    private String maxId;
    
    List<Question> mWoDeList;
    
    /**
     * Starts at 1 and keeps its last value across calls on the same instance unless page_num is
     * supplied again.
     */
    private int pageNum = 1;
    
    private IResultListener resultListener;
    
    private String tagType;
    
    private Context context;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        resultListener = result;
        this.context = context;
        if (parameter != null) {
        	type = (String)parameter.get("type");
        	if (parameter.containsKey("page_num")) {
        		// page_num must be an Integer; any other type throws ClassCastException here,
        		// outside the try, so it reaches the caller.
        		pageNum = (Integer)parameter.get("page_num");
        	}
        }
        try {
            manager = WoDeListManager.getInstance();
            new GetWoDeListAsyncTask().execute();
        } catch (Exception e) {
            result.onFail(3000);
        } 
    }
    
    /**
     * 获取我的列表
     * 
     */
    class GetWoDeListAsyncTask extends AsyncTask<Void, Void, Boolean> {
    	  
        @Override
        protected Boolean doInBackground(Void... params) {
        	Boolean b;
            try {
            	String url = "";
            	Map<String, String> param = new HashMap<String, String>();
            	param.put("pageNo", pageNum + "");
            	param.put("pageSize", 20 + "");
            	// A null type throws here and the catch reports failure.
            	if (type.endsWith("WoDeActivity")) {
            		// Only a logged-in user adds userId; otherwise the byUdid endpoint gets just
            		// the paging parameters.
            		if (UserManager.isLogined(context)) {
                		param.put("userId", UserManager.getUserId(context));
                		// The parameters are folded into the url by urlPost2Get, so the manager is
                		// called with a GET and no parameter map.
                		url = MLog.urlPost2Get("http://203.0.113.162:8080/appcms/api/ask/questions/byUser", param);
                	} else {
                		url = MLog.urlPost2Get("http://203.0.113.162:8080/appcms/api/ask/questions/byUdid", param);
                	}
            	}
            	mWoDeList = manager.getWoDeListByWeb(url, null, "GET");
            	// An empty list is treated as failure, so the listener never receives an empty
            	// page through onFinish.
            	if (CheckUtils.isEmptyList(mWoDeList)) {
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
                 data.put("wode_list_by_web", mWoDeList);
                 if (resultListener != null) {
                 	resultListener.onFinish(data);
                 }
             } else {
            	 resultListener.onFail(3000);
             }
        }
    }
}
