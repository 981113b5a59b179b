/*
 * Loads a cached ArrayList of PaperImage from path_dir, from a file named key, underscore, the
 * page_num value. It reports the list under news_list_by_file when it is non-empty, and otherwise
 * calls onFail(3000), including on any exception.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperImage;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetPaperImgByFile extends BaseFileAction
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
				key = (String) params.get("key");
				pDir = (String) params.get("path_dir");
				// Here page_num is cast to String, not Integer, so an Integer stored under that
				// key throws ClassCastException, and the caller gets code 3000.
				date = (String) params.get("page_num");
			}
			// Example: key "img" with page_num "3" reads the file "img_3", the name
			// SavePaperImgByFile uses for the same pair.
			String newsPath = FileUtils.getFileUrl(pDir, key + "_" + date);
			imageList = (ArrayList<PaperImage>) FileUtils.unserializeObject(newsPath);
    		if (CheckUtils.isEmptyList(imageList))
    		{
    			resultListener.onFail(3000);
    		}
    		else
    		{
    			Map<String, Object> result = new HashMap<String, Object>();
	    		result.put("news_list_by_file", imageList);
	    		resultListener.onFinish(result);
    		}
		}
		catch (Exception e)
		{
			resultListener.onFail(3000);
		}
		
	}

}
