/*
 * Reads one serialized Ask from the file that FileUtils.getFileUrl names for key under path_dir,
 * and reports it to the listener under detail_by_file. A null read, or any exception, is reported
 * as onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Ask;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class GetAskDetailByFile extends BaseFileAction
{
	/**
	 * Values are kept on the instance, so when params is null, key and pDir keep what an earlier
	 * call on this object set.
	 */
	private String key;
	private String pDir;
	private Ask detail;
	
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
			detail = (Ask) FileUtils.unserializeObject(newsPath);
    		if (detail == null)
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			Map<String, Object> result = new HashMap<String, Object>();
	    		result.put("detail_by_file", detail);
	    		resultListener.onFinish(result);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}
		
	}

}
