/*
 * Writes the Cover passed as detail_by_web to the file named by key in path_dir. When no cover is
 * given, it deletes that file instead. No listener call is made, and exceptions are discarded.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Cover;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.Map;

public class SaveCoverByFile extends BaseFileAction {
	private String key;
	private String pDir;
	private Cover detail;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			if (params != null) {
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				detail = (Cover) params.get("detail_by_web");
			}

			// The path is built before the null check, because both branches use it.
			String newsPath = FileUtils.getFileUrl(pDir, key);

			if (detail == null) {
				MLog.i("SaveCoverByFile detail==null");
				// Deleting the file means a later GetCoverByFile for this key reads from a path
				// whose file was removed, not an earlier cover.
				FileUtils.delFile(newsPath);
			} else {
				FileUtils.serializeObject(newsPath, detail);
			}
		} catch (Exception e) {
		}
	}
}
