/*
 * Singleton that loads a column's news list through BaseManager's getWebList. It uses a
 * NewsListJsonParser built from the caller's key, casts the result to List<NewsGroup> and lets
 * exceptions reach the caller unchanged.
 */
package com.cysabex.manager;

import com.cysabex.entry.NewsGroup;
import com.cysabex.manager.parser.json.NewsListJsonParser;

import java.util.List;
import java.util.Map;

public class NewsListManager extends BaseManager{
    
    private static NewsListManager manager = null;
    
    public static synchronized NewsListManager getInstance() {
        if (manager == null) {
        	manager = new NewsListManager();
        }
        return manager;
    }
    
    public NewsListManager(){
        
    }
    
    /**
     * 获取指定栏目的新闻列表
     * 
     * @param url
     * @param requestParameters
     * @param httpType
     * @param key
     * @return
     * @throws Exception
     */
    public List<NewsGroup> getNewsListByWeb(String url,final Map<String, String> requestParameters,String httpType,String key) throws Exception{
		List<NewsGroup> newsList;
        try {  
        	// The cast is unchecked, so element types are verified only when items are read.
        	newsList = (List<NewsGroup>) getWebList(url, requestParameters, httpType, new NewsListJsonParser(key));
        } catch (Exception e) {
            throw e;
        }
        return newsList;
    }
}
