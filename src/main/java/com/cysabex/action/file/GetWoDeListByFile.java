/*
 * Loads one cached page of Question items from path_dir, from the file named key, underscore, page
 * number. A non-empty list goes to onFinish under news_wode_by_file, a key the other list readers
 * do not use. An empty result, or any exception, gives onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Question;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetWoDeListByFile extends BaseFileAction
{
	private String key;
	private int pageNum;
	private String pDir;
	private ArrayList<Question> newsList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				key = (String) params.get("key");
				// page_num must be an Integer. A null value fails on unboxing and ends in
				// onFail(3000).
				pageNum = (Integer) params.get("page_num");
				pDir = (String) params.get("path_dir");
			}
			// Example: key "q" with page 1 reads the file "q_1".
			String newsPath = FileUtils.getFileUrl(pDir, key + "_" + pageNum);
			newsList = (ArrayList<Question>) FileUtils.unserializeObject(newsPath);
    		if (CheckUtils.isEmptyList(newsList))
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			Map<String, Object> result = new HashMap<String, Object>();
	    		result.put("news_wode_by_file", newsList);
	    		resultListener.onFinish(result);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}
		
	}

}
