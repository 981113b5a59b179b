/*
 * Saves an ArrayList of PaperHistory from news_list_by_web to the file named by key in path_dir,
 * the file GetPaperHistoryByFile reads. It makes no listener call, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperHistory;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SavePaperHistoryByFile extends BaseFileAction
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
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				imageList = (ArrayList<PaperHistory>) params.get("news_list_by_web");
			}
			// A list that CheckUtils.isEmptyList flags skips everything, so the existing files
			// stay in place.
			if (!CheckUtils.isEmptyList(imageList))
			{
				String path = FileUtils.getDirUrl(pDir);
				// The directory is passed to delAllFiles before each write; no page number is
				// involved here.
				FileUtils.delAllFiles(path);
				String newsPath = FileUtils.getFileUrl(pDir, key);
				FileUtils.serializeObject(newsPath, imageList);
			}
		}
		catch (Exception e)
		{
		}
	}


}
