/*
 * Saves the detail_by_web string to the file "news_detail" plus type in path_dir, the file
 * GetNewsDetailByFile reads. It makes no listener call, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;
import android.text.TextUtils;

import com.cysabex.controller.IResultListener;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.Map;

public class SaveNewsDetailByFile extends BaseFileAction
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
				pDir = (String) params.get("path_dir");
				type = (String) params.get("type");
				detail = (String) params.get("detail_by_web");
			}
			// TextUtils.isEmpty treats null and "" alike, so either one skips the clearing and the
			// write.
			if (!TextUtils.isEmpty(detail))
			{
				String path = FileUtils.getDirUrl(pDir);
				// delAllFiles runs on the directory before every write, not only for a new type.
				FileUtils.delAllFiles(path);
				
				String newsPath = FileUtils.getFileUrl(pDir, "news_detail" + type);
				FileUtils.serializeObject(newsPath, detail);
			}
		}
		catch (Exception e)
		{
		}
	}

}
