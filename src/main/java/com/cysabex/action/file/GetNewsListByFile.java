/*
 * Loads one cached page of NewsGroup entries from path_dir, from the file named key, underscore,
 * page number. It reports the list under news_list_by_file when it is non-empty. An empty result,
 * or any exception, gives onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetNewsListByFile extends BaseFileAction
{
	private String key;
	private int pageNum;
	private String pDir;
	private ArrayList<NewsGroup> newsList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				key = (String) params.get("key");
				// page_num must be stored as an Integer. A missing value or another type throws,
				// and the catch reports that as code 3000.
				pageNum = (Integer) params.get("page_num");
				pDir = (String) params.get("path_dir");
			}
			// Example: key "home" with page 0 reads the file "home_0", which SaveNewsListByFile
			// writes after it clears the directory.
			String newsPath = FileUtils.getFileUrl(pDir, key + "_" + pageNum);
			newsList = (ArrayList<NewsGroup>) FileUtils.unserializeObject(newsPath);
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
