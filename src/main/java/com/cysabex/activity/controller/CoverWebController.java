/*
 * Fetches the current cover from the server and passes the whole response to SaveCoverByFile under
 * the "cover_key" key and "cover_dir" directory. The request carries a "time" value read from
 * preferences under "cover_key", defaulting to "0"; this class only reads that value and never
 * writes it. Failures are ignored.
 */
package com.cysabex.activity.controller;

import android.app.Activity;

import com.cysabex.action.file.SaveCoverByFile;
import com.cysabex.action.web.GetCoverPageByWeb;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Cover;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class CoverWebController {
	
	private Cover cover;
	private Activity context;
	private String key = "cover_key";
	private String pDir = "cover_dir";
	
	public CoverWebController(Activity context) {
		this.context = context;
	}
	
	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		params.put("time", PreferenceUtils.getStringPreference(key, "0", context));
		ConnectResultListener resultListener = new ConnectResultListener();
		ActionController.postWeb(context, GetCoverPageByWeb.class, params, resultListener);
	}
	
	class ConnectResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			cover = (Cover)result.get("detail_by_web");
			saveData(result);
		}
		
		@Override
		public void onFail(int errorCode) {
		}
		
	}
	
	
	/**
	 * The response map itself is reused as the save parameters, with key and path_dir added. It is
	 * posted with no listener, so the outcome of the save goes unobserved.
	 */
	private void saveData(Map<String, Object> result) {
		result.put("key", key);
		result.put("path_dir", pDir);
		ActionController.postFile(context, SaveCoverByFile.class, result, null);
	}

}
