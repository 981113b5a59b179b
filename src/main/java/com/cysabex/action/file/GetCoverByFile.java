/*
 * Loads a serialized Cover from the file named by key in path_dir. On success it puts the cover
 * under detail_by_file into the caller's own params map and passes that map to onFinish; otherwise
 * it calls onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Cover;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class GetCoverByFile extends BaseFileAction
{
	private String key;
	private String pDir;
	private Cover detail;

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
			detail = (Cover) FileUtils.unserializeObject(newsPath);
    		if (detail == null)
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			// Unlike the other readers, the result here is the input map, so onFinish also
    			// sees key and path_dir. A null params gets a fresh map first.
    			if (params == null)
    			{
    				params = new HashMap<String, Object>();
    			}
	    		params.put("detail_by_file", detail);
	    		resultListener.onFinish(params);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}

	}
}
