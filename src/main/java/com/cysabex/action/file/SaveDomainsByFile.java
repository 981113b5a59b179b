/*
 * Saves an ArrayList of AskDomains from news_list_by_web to the file named by key in path_dir, the
 * name GetDomainsByFile reads. It makes no listener call, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskDomains;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

public class SaveDomainsByFile extends BaseFileAction {
	private String key;
	private String pDir;
	private ArrayList<AskDomains> imageList;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			if (params != null) {
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				imageList = (ArrayList<AskDomains>) params.get("news_list_by_web");
			}
			// A list that CheckUtils.isEmptyList flags skips the clearing and the write, leaving
			// the directory as it was.
			if (!CheckUtils.isEmptyList(imageList)) {
				String path = FileUtils.getDirUrl(pDir);
				// The whole directory is passed to delAllFiles before the single file is written.
				FileUtils.delAllFiles(path);

				String newsPath = FileUtils.getFileUrl(pDir, key);
				FileUtils.serializeObject(newsPath, imageList);
			}
		} catch (Exception e) {
		}
	}
}
