/*
 * Singleton over BaseManager that loads two paper resources. One is the history of past issues,
 * parsed with PaperHistoryJsonParser. The other is an issue's long page images, parsed with a
 * PaperImgJsonParser built from the caller's key. Both pass the url, parameters and HTTP method
 * straight to getWebList and let exceptions reach the caller.
 */
package com.cysabex.manager;

import com.cysabex.entry.PaperHistory;
import com.cysabex.entry.PaperImage;
import com.cysabex.manager.parser.json.PaperHistoryJsonParser;
import com.cysabex.manager.parser.json.PaperImgJsonParser;

import java.util.List;
import java.util.Map;

public class PaperManager extends BaseManager{
    
    private static PaperManager manager = null;
    
    public static synchronized PaperManager getInstance() {
        if (manager == null) {
        	manager = new PaperManager();
        }
        return manager;
    }
    
    public PaperManager(){
        
    }
     /**
      * 加载历史报读报
      * 
      * @param url
      * @param requestParameters
      * @param httpType
      * @return List<PaperHistory>历史报网络请求
      * @throws Exception
       */
    public List<PaperHistory> getPaperHistoryByWeb(String url,final Map<String, String> requestParameters,String httpType)
    		throws Exception{
    	List<PaperHistory> paperList;
        try {  
        	// The cast is unchecked, so wrong element types show up only when entries are read.
        	paperList = (List<PaperHistory>) getWebList(url, requestParameters, httpType, new PaperHistoryJsonParser());
        } catch (Exception e) {
            throw e;
        }
        return paperList;
    }
	
	/**
	 * 加载报纸长图
	 * 
	 * @param url
	 * @param requestParameters
	 * @param httpType
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public List<PaperImage> getPaperImgByWeb(String url,final Map<String, String> requestParameters,String httpType,String key) throws Exception{
		List<PaperImage> newsList;
        try {  
        	// The key goes to the parser, not into the request.
        	newsList = (List<PaperImage>) getWebList(url, requestParameters, httpType, new PaperImgJsonParser(key));
        } catch (Exception e) {
            throw e;
        }
        return newsList;
	}
}
