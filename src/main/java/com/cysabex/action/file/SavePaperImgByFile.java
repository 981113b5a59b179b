/*
 * Saves an ArrayList of PaperImage from news_list_by_web to the file named key, underscore, the
 * page_num string, in path_dir, the name GetPaperImgByFile reads. It makes no listener call, and
 * exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperImage;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SavePaperImgByFile extends BaseFileAction
{
	private String key;
	private String pDir;
	private String date;
	private ArrayList<PaperImage> imageList;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener)
	{
		try
		{
			if (params != null)
			{
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				// page_num is read as a String here, so an Integer under that key throws, and the
				// catch drops the save.
				date = (String) params.get("page_num");
				imageList = (ArrayList<PaperImage>) params.get("news_list_by_web");
			}
			
			if (!CheckUtils.isEmptyList(imageList))
			{
				// This saver does not clear the directory, so files for different page_num values
				// stay side by side. Example: "img_1" and "img_2".
				String newsPath = FileUtils.getFileUrl(pDir,key + "_" + date);
				FileUtils.serializeObject(newsPath, imageList);
			}
		}
		catch (Exception e)
		{
		}
	}


}
