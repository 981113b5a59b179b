/*
 * Saves an ArrayList of TopChannel from news_list_by_web to the file named by key in path_dir, the
 * file GetTopChannelByFile reads. It makes no listener call, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SaveTopChannelByFile extends BaseFileAction
{
	private String key;
	private String pDir;
	private String menuType;
	private ArrayList<TopChannel> newsList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				menuType = (String) params.get("type");
				newsList = (ArrayList<TopChannel>) params.get("news_list_by_web");
			}
			// A list that CheckUtils.isEmptyList flags leaves the directory and its files as they
			// were.
			if (!CheckUtils.isEmptyList(newsList))
			{
				String path = FileUtils.getDirUrl(pDir);
				// The directory is passed to delAllFiles before each write, so the clearing always
				// comes first and the new file is written afterwards.
				FileUtils.delAllFiles(path);
			
				String newsPath = FileUtils.getFileUrl(pDir, key);
				FileUtils.serializeObject(newsPath, newsList);
			}
		}
		catch (Exception e)
		{
		}
	}


}
