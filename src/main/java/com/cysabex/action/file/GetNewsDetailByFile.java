/*
 * Reads a cached news detail string from path_dir, in a file whose name is "news_detail" followed
 * by the type parameter. A non-empty string goes to onFinish under detail_by_file; an empty or
 * null one, or any exception, gives onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;
import android.text.TextUtils;

import com.cysabex.controller.IResultListener;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class GetNewsDetailByFile extends BaseFileAction
{
	private String type;
	private String pDir;
	private String detail;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				type = (String) params.get("type");
				pDir = (String) params.get("path_dir");
			}
			// Example: type "5" reads the file "news_detail5", the same name SaveNewsDetailByFile
			// builds for that type.
			String newsPath = FileUtils.getFileUrl(pDir, "news_detail" + type);
			detail = (String) FileUtils.unserializeObject(newsPath);
    		if (TextUtils.isEmpty(detail))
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
