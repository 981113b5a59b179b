/*
 * Checks the server for the latest app version. onExecute reads the installed version code from
 * DeviceParameter, then starts the task, which sends it as appversion in a GET to the version
 * endpoint through SystemManager. A non-null Version goes to onFinish under "news_list_by_web";
 * null, including after an exception, goes to onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Version;
import com.cysabex.manager.SystemManager;
import com.ixvatro.arms.utils.DeviceParameter;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取版本信息
 * 
 */
public class GetVersionByWeb extends BaseWebAction {
    
    private SystemManager manager;
    
    private String versionCode;
    
    private IResultListener resultListener;
    
    /**
     * 执行任务
     */
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        resultListener = result;
        result.onStart();
        try {
        	// The int code becomes a string by concatenation, for example 12 becomes "12". If this
        	// or getting the manager throws, the exception is swallowed and the listener, which
        	// has already had onStart, gets no further call.
        	versionCode = DeviceParameter.getCurrentVersionCode() + "";
        	manager = SystemManager.getInstance();
            new GetVersionAsyncTask().execute();
        } catch (Exception e) {
        	
        }
    }
    
    /**
     * 获得最新版本信息
     * 
     */
    class GetVersionAsyncTask extends AsyncTask<Void, Void, Version> {
    	  
        @Override
        protected Version doInBackground(Void... params) {
        	Version version = null;
            try {
            	// The map stays empty; the version is carried in the url query.
            	Map<String, String> param = new HashMap<String, String>();
            	String url = MessageFormat.format("http://203.0.113.165/i/views/version.json?appversion={0}", versionCode);
            	version = manager.getVersionByWeb(url, param, "GET");
            } catch (Exception e) {
            	
            }
            return version;
        }
        
        @Override
        protected void onPostExecute(Version result) {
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
