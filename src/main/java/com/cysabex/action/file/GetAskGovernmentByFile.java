/*
 * Loads a serialized ArrayList of AskGovernment from the file named by key in path_dir and hands
 * it to the listener under news_list_by_file. A list that CheckUtils.isEmptyList flags, or any
 * exception such as a failed cast, ends in onFail(3000).
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetAskGovernmentByFile extends BaseFileAction {
	private String key;
	private String pDir;
	private ArrayList<AskGovernment> imageList;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			if (params != null) {
				key = (String) params.get("key");
				pDir = (String) params.get("path_dir");
			}
			String newsPath = FileUtils.getFileUrl(pDir, key);
			// Because of erasure, only the ArrayList type itself is checked by this cast, so
			// elements of another class would surface only where the caller reads them.
			imageList = (ArrayList<AskGovernment>) FileUtils.unserializeObject(newsPath);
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
