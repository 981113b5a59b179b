/*
 * Saves one page of NewsGroup entries from news_list_by_web to the file named key, underscore,
 * page number, in path_dir. It makes no listener call, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SaveNewsListByFile extends BaseFileAction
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
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				// A missing page_num throws on unboxing, and the catch discards that, so nothing
				// is written.
				pageNum = (Integer) params.get("page_num");
				newsList = (ArrayList<NewsGroup>) params.get("news_list_by_web");
			}
			if (!CheckUtils.isEmptyList(newsList))
			{
				// Only page 0 clears the directory. Example: saving page 0 and then page 1 for key
				// "home" leaves "home_0" and "home_1" for GetNewsListByFile.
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
