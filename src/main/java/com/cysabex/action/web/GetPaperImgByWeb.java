/*
 * Fetches the list of page images for one paper issue, sized to the screen. onExecute copies key,
 * key2, date, metrics and time into fields and starts the task; the task builds the coords-list
 * url from key2, date and the first two metrics values, adds the timestamp when present and passes
 * key to PaperManager with the request. A non-empty list goes to onFinish under
 * "news_list_by_web"; anything else goes to onFail(3000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperImage;
import com.cysabex.manager.PaperManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取报纸版面图片列表
 */
public class GetPaperImgByWeb extends BaseWebAction {
	
    private PaperManager manager;
    
    private String timeStamp;
    
    private List<PaperImage> imageList;
    
    private IResultListener resultListener;
    
    private String date;
    
    /**
     * Read as width at index 0 and height at index 1, so it needs at least two entries.
     */
    private int[] metrics;
    
    private String key;
    
    private String key2;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter, IResultListener result) {
        result.onStart();
        resultListener = result;
        if (parameter != null) {
        	key2 = (String)parameter.get("key2");
        	key = (String)parameter.get("key");
        	date = (String)parameter.get("date");
        	metrics = (int[])parameter.get("metrics");
        	timeStamp = (String)parameter.get("time");
        }
        try {
            manager = PaperManager.getInstance();
            new GetNewsListAsyncTask().execute();
        } catch (Exception e) {
            result.onFail(3000);
        } 
    }
    
    /**
     * 获取报纸版面图片列表
     * 
     */
    class GetNewsListAsyncTask extends AsyncTask<Void, Void, Boolean> {
    	  
        @Override
        protected Boolean doInBackground(Void... params) {
        	Boolean b;
            try {
            	String url = MessageFormat.format("http://203.0.113.165/i/paper/getcoordslist.json?paperename={0}&date={1}", key2, date);
            	// Example: metrics {1080, 1920} appends &w=1080&h=1920. A null or shorter array
            	// throws here and the catch reports failure.
            	url += "&w=" + metrics[0] + "&h=" + metrics[1];
            	if (CheckUtils.isNoEmptyStr(timeStamp)) {
            		url += "&timestamp=" + timeStamp;
            	}
            	// key is handed to the manager separately and does not appear in the query.
            	imageList = manager.getPaperImgByWeb(url, null, "GET", key);
            	if (CheckUtils.isEmptyList(imageList)) {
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
                 data.put("news_list_by_web", imageList);
                 resultListener.onFinish(data);
             } else {
                 resultListener.onFail(3000);
             }
        }
    }
}
