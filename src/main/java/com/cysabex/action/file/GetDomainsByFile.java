/*
 * Loads a serialized ArrayList of AskDomains from the file named by key in path_dir and reports it
 * under news_list_by_file. An empty result, or any exception during the path lookup, the read or
 * the cast, is reported as onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskDomains;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetDomainsByFile extends BaseFileAction {
	private String key;
	private String pDir;
	private ArrayList<AskDomains> imageList;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			if (params != null) {
				key = (String) params.get("key");
				pDir = (String) params.get("path_dir");
			}
			String newsPath = FileUtils.getFileUrl(pDir, key);
			imageList = (ArrayList<AskDomains>) FileUtils.unserializeObject(newsPath);
			// A list that CheckUtils.isEmptyList flags is turned into code 3000, so this class
			// never passes an empty list to onFinish.
			if (CheckUtils.isEmptyList(imageList)) {
				resultListener.onFail(3000);
			} else {
				Map<String, Object> result = new HashMap<String, Object>();
				result.put("news_list_by_file", imageList);
				resultListener.onFinish(result);
			}
		} catch (Exception e) {
			resultListener.onFail(3000);
		}
	}
}
