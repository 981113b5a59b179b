/*
 * Writes the Ask passed as detail_by_web to the file named by key in path_dir, which is the name
 * GetAskDetailByFile reads. The listener is not called, and any exception is discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Ask;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.Map;

public class SaveAskDetailByFile extends BaseFileAction
{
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
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				detail = (Ask) params.get("detail_by_web");
			}
			// A null detail skips the write, leaving whatever file is already at that path as it
			// was.
			if (detail != null)
			{
				String newsPath = FileUtils.getFileUrl(pDir, key);
				FileUtils.serializeObject(newsPath, detail);
			}
		}
		catch (Exception e)
		{
		}
	}
}
