/*
 * Saves an ArrayList of AskGovernment from news_list_by_web to the file named by key in path_dir,
 * the file GetAskGovernmentByFile reads. It makes no listener call, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SaveAskGovernmentByFile extends BaseFileAction {
	private String key;
	private String pDir;
	private ArrayList<AskGovernment> imageList;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			if (params != null) {
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				imageList = (ArrayList<AskGovernment>) params.get("news_list_by_web");
			}
			// A list that CheckUtils.isEmptyList flags skips both the directory clearing and the
			// write.
			if (!CheckUtils.isEmptyList(imageList)) {
				String path = FileUtils.getDirUrl(pDir);
				// delAllFiles runs on the directory before the list is written, so the write
				// follows the clearing.
				FileUtils.delAllFiles(path);
				String newsPath = FileUtils.getFileUrl(pDir, key);
				FileUtils.serializeObject(newsPath, imageList);
			}
		} catch (Exception e) {
		}
	}
}
