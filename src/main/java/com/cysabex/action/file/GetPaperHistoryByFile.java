/*
 * Loads a serialized ArrayList of PaperHistory from the file named by key in path_dir. A non-empty
 * list is reported under news_list_by_file. An empty result, or any exception during lookup, read
 * or cast, is reported as onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperHistory;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetPaperHistoryByFile extends BaseFileAction
{
	private String key;
	private String pDir;
	private ArrayList<PaperHistory> imageList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				key = (String) params.get("key");
				pDir = (String) params.get("path_dir");
			}
			String newsPath = FileUtils.getFileUrl(pDir, key);
			// The name is key alone, with no page suffix, matching the single file that
			// SavePaperHistoryByFile writes.
			imageList = (ArrayList<PaperHistory>) FileUtils.unserializeObject(newsPath);
    		if (CheckUtils.isEmptyList(imageList))
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			Map<String, Object> result = new HashMap<String, Object>();
	    		result.put("news_list_by_file", imageList);
	    		// The result uses the same news_list_by_file key as the other list readers, so
	    		// callers tell them apart by which action they ran.
	    		resultListener.onFinish(result);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}
		
	}

}
