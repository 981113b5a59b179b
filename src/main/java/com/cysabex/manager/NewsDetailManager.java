/*
 * Fetches news-detail JSON, caches it on disk by item id and turns it into a NewsDetail through
 * NewsDetailJsonParser. getNewsDetailJsonByWeb builds the URL from positional varargs, downloads
 * the text and passes it to saveNewsDetailJson. That method asks errorCode whether the file should
 * be written. errorCode also stores a per-item timestamp in preferences under "detail_" plus the
 * item id. getNewsDetailJsonByFile reads the cached copy back, and survey choices go to separate
 * per-item files.
 */
package com.cysabex.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysabex.base.App;
import com.cysabex.entry.NewsDetail;
import com.cysabex.entry.Result;
import com.cysabex.manager.parser.json.NewsDetailJsonParser;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class NewsDetailManager extends BaseManager{

	private static NewsDetailManager manager = null;
    
	public static synchronized NewsDetailManager getInstance() {
		if (manager == null) {
			manager = new NewsDetailManager();
		}
		return manager;
	}
    
	public static final String KEY_COMMENTEXT = "commentext";
	
	public static final String KEY_TYPE = "source_type";
	public static final String KEY_TAGID = "tagid";
	public static final String KEY_ITEMID = "itemid";
	public static final String KEY_TIMESTAMP = "timestamp";
	
	/**
	 * These are the results of errorCode: 0 when the server code is "0", -1 when it starts with a
	 * minus sign, and 1 in every other case.
	 */
	public static final int HAS_NEW_DATA = 0;
	public static final int NO_UPDATE = 1;
	public static final int ERROR = -1;
    
    public NewsDetailManager(){
        
    }
    
    /**
     * 根据网络返回的资讯详情json字串,生成数据实体
     * 
     * @param str
     * @return
     * @throws Exception
     */
    public NewsDetail getNewsDetailObj(String str) 
            throws Exception {
    	// Parse failures are swallowed, so callers get null for bad JSON.
    	NewsDetail detail = null;
        try {
        	NewsDetailJsonParser parser = new NewsDetailJsonParser();
        	detail = (NewsDetail)parser.getObject(str);
        } catch (Exception e) {
        }
        return detail;
    }
    
    /**
     * 从网络加载资讯详情json并保存到本地
     * 
     * @param params
     * @return
     */
    public String getNewsDetailJsonByWeb(Object... params)
    		throws Exception {
    	// At least six String (or null) entries are required: index 0 is the item id, 1 the item
    	// type, 3 the tag id and 5 the paper name.
    	String itemid = (String) params[0];
    	String itemType = (String) params[1];
    	String source = (String) params[2];
    	String tagId = (String) params[3];
    	String subType = (String) params[4];
    	String paperName = (String) params[5];
    	
    	String str = null;
    	String url = null;
    	// 直播
    	if ("9".equals(itemType)) {
			// Item type "9" selects the live endpoint, and every other type, null included, uses
			// the content endpoint; tag "12" with item "34" gives "...tagid=12&itemid=34".
			url = MessageFormat.format("http://203.0.113.10/i/live/info.json?tagid={0}&itemid={1}", new Object[] {tagId,itemid });
		} else {
			url = MessageFormat.format("http://203.0.113.10/i/content/getdetail.json?tagid={0}&itemid={1}", new Object[] {
					tagId, itemid });
		}
    	// 电子报需要拼接参数paperename
		if (CheckUtils.isNoEmptyStr(paperName)) {
			// The paper name is appended as-is.
			url = url + "&paperename=" + paperName;
		}
        try {
            // No parameter map is passed, so the query string above carries all the request data.
            str = getWebString(url, null, "GET");
            //调用保存新闻资讯详情的方法
            saveNewsDetailJson(str, itemid);
        } catch (Exception e) {
        	throw e;
        }
        return str;
    }
    /**
     * 从本地文件读取资讯详情json
     */
    public String getNewsDetailJsonByFile(Object... params){
    	String itemid = (String) params[0];
    	// Only params[0] is read, and it must be the same item id that was used when saving.
    	String newsPath = FileUtils.getFileUrl("news_detail", itemid);
    	String newsJson = (String) FileUtils.unserializeObject(newsPath);
    	return newsJson;
    }
    /**
     * 保存资讯详情的json字串
     * 
     * @param json
     * @param newsid
     */
    public void saveNewsDetailJson(String json, String newsid) {
        try {
			// Empty or null responses are never cached.
			if (!TextUtils.isEmpty(json)) {
				int errorcode = errorCode(json, newsid);
				// The file is written for new data or an error code, and the old cache is kept on
				// NO_UPDATE; a result code of "2" writes nothing.
				if (errorcode == HAS_NEW_DATA || errorcode == ERROR) {
					String newsPath = FileUtils.getFileUrl(
							"news_detail", newsid);
					FileUtils.serializeObject(newsPath, json);
				}
			}
		} catch (Exception e) {
			// Failures are only printed, so a failed save never interrupts the fetch that called
			// it.
			e.printStackTrace();
		}
    }
    /** 
     * 保存问卷列表的选择情况
     * @param newsid
     * @param suveryid
     */
    public void saveSuveryId(String newsid,String suveryid){
    	// Each item id has its own file, so saving replaces only that item's earlier choice.
    	String filePath = FileUtils.getCollectFileUrl("suvery_record_" + newsid);
    	FileUtils.serializeObject(filePath, suveryid);
    }
    /** 
     * 加载问卷的选择情况
     * @param newsid
     * @return
     */
    public String getSelectedSuveryId(String newsid){
    	String filePath = FileUtils.getCollectFileUrl("suvery_record_"+newsid);
    	return (String) FileUtils.unserializeObject(filePath);
    }
    
    /**
     * 判断获取的json串是否为正确数据
     * 
     * @param json
     * @return
     */
    public int errorCode(String json,String newsid) {
        String result = null;
        // The key is per item, so news id 42 uses "detail_42".
        String key = "detail_" + newsid;
        int code = NO_UPDATE;
        // Empty input resets the stored timestamp to "0" and reports NO_UPDATE.
        if (TextUtils.isEmpty(json)) {
			PreferenceUtils.saveStringPreference(key, "0",
					App.getInstance());
    	} else {
			try {
				JSONTokener jsonParser = new JSONTokener(json);
				// 此时还是json格式，获取errorCode和result的内容
				JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
				// 获取result的值
				result = jsonObj.optString("result");
				String timestamp = null;
				Gson gson = new Gson();
				Result user = gson.fromJson(result,Result.class);
				//获取新闻详情的code
				String resource_code = user.getCode();
				if (!TextUtils.isEmpty(resource_code)
						&& "0".equals(resource_code)) {
					//获取新闻详情的timeStamp
					timestamp = user.getTimestamp();
					code = HAS_NEW_DATA;
					PreferenceUtils.saveStringPreference(key, timestamp,
							App.getInstance());
				} else if (!TextUtils.isEmpty(resource_code)
						&& resource_code.startsWith("-")) {
					// A negative code such as "-3" gives ERROR and resets the timestamp to "0".
					code = ERROR;
					PreferenceUtils.saveStringPreference(key, "0",
							App.getInstance());
				} else {
					// Any other code, or none at all, keeps NO_UPDATE but still records the
					// server's timestamp.
					timestamp = user.getTimestamp();
					PreferenceUtils.saveStringPreference(key, timestamp,
							App.getInstance());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A top-level value that is not an object, or any other parse failure, is handled
				// like an empty response.
				PreferenceUtils.saveStringPreference(key, "0",
						App.getInstance());
			}
		}
        return code;
    }
    
    /** 
     * 获取新闻详情json
     * @param params
     * @return
     * @throws Exception
     */
    public String getNewsJson(Object... params) throws Exception{
    	String str = null;
    	Map<String, String> requestParameters = new HashMap<String, String>();
    	// The layout differs from getNewsDetailJsonByWeb: index 0 is the item id, 3 the tag id and
    	// 4 the paper name. This method always uses the content endpoint, never caches, and
    	// returns null instead of throwing.
    	String itemid = (String) params[0];
    	String source = (String) params[1];
    	String subType = (String) params[2];
    	String tagId = (String) params[3];
    	String paperName = (String) params[4];
    	String url = MessageFormat.format("http://203.0.113.10/i/content/getdetail.json?tagid={0}&itemid={1}", new Object[] {
				tagId, itemid });
    	// 电子报需要拼接参数paperename
		if (CheckUtils.isNoEmptyStr(paperName)) {
			url = url + "&paperename=" + paperName;
		}
    	try {
    		str = getWebString(url, null, "GET");
    	} catch (Exception e) {
    	}
    	return str;
    }
}
