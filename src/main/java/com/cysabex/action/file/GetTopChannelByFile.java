/*
 * Loads a serialized ArrayList of TopChannel from the file named by key in path_dir. A non-empty
 * list goes to onFinish under news_list_by_file. An empty result, or any exception such as a
 * failed cast, gives onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetTopChannelByFile extends BaseFileAction
{
	private String key;
	private String pDir;
	private ArrayList<TopChannel> channel;
	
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
			// The file must hold an ArrayList. Another stored type fails the cast, and the catch
			// below turns that into code 3000.
			channel = (ArrayList<TopChannel>) FileUtils.unserializeObject(newsPath);
    		if (CheckUtils.isEmptyList(channel))
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			// A fresh map is built for the result, so the caller's params map is left as it
    			// was.
    			Map<String, Object> result = new HashMap<String, Object>();
	    		result.put("news_list_by_file", channel);
	    		resultListener.onFinish(result);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}
		
	}

}
