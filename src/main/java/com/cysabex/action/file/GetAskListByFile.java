/*
 * Loads one cached page of Ask items from path_dir. The file name joins key and the page number
 * with an underscore, the content is cast to ArrayList<Ask>, and a non-empty list goes to onFinish
 * under news_list_by_file; anything else gives onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Ask;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetAskListByFile extends BaseFileAction
{
	private String key;
	private int pageNum;
	private String pDir;
	private ArrayList<Ask> newsList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				key = (String) params.get("key");
				// If page_num is absent, unboxing null throws NullPointerException, which the
				// catch turns into onFail(3000).
				pageNum = (Integer) params.get("page_num");
				pDir = (String) params.get("path_dir");
			}
			// Example: key "ask" with page 2 reads the file "ask_2", the name SaveAskListByFile
			// writes for that page.
			String newsPath = FileUtils.getFileUrl(pDir, key + "_" + pageNum);
			newsList = (ArrayList<Ask>) FileUtils.unserializeObject(newsPath);
    		if (CheckUtils.isEmptyList(newsList))
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			Map<String, Object> result = new HashMap<String, Object>();
	    		result.put("news_list_by_file", newsList);
	    		resultListener.onFinish(result);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}
		
	}

}
