/*
 * Saves one page of Ask items from news_list_by_web to the file named key, underscore, page
 * number, in path_dir, the file GetAskListByFile reads. It makes no listener call, and exceptions
 * are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Ask;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SaveAskListByFile extends BaseFileAction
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
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				pageNum = (Integer) params.get("page_num");
				newsList = (ArrayList<Ask>) params.get("news_list_by_web");
			}
			if (!CheckUtils.isEmptyList(newsList))
			{
				// Only page 0 clears the directory first, so later pages are written beside it.
				// Example: saving page 0 and then page 1 for key "ask" leaves "ask_0" and "ask_1".
				if (pageNum == 0)
				{
					String path = FileUtils.getDirUrl(pDir);
					FileUtils.delAllFiles(path);
				}
				String newsPath = FileUtils.getFileUrl(pDir, key + "_" + pageNum);
				FileUtils.serializeObject(newsPath, newsList);
			}
		}
		catch (Exception e)
		{
		}
	}


}
