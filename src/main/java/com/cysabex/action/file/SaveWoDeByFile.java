/*
 * Saves one page of question data fetched from the web into local storage. It reads the folder,
 * key, page number and list from the params map. When the page is 0 it first deletes the files in
 * that folder. It then serializes the list into a file named from the key and page number. It
 * never calls the listener.
 */
package com.cysabex.action.file;

import android.content.Context;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Question;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 保存问答数据-本地处理
 */
public class SaveWoDeByFile extends BaseFileAction {
	/**保存文件夹*/
	private String pDir;
	/**要保存的列表*/
	private ArrayList<Question> newsList;
	/**列表关键字*/
	private String key;
	private int pageNum;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener) {
		try {
			if(null != params){
				pDir = (String) params.get("path_dir");
				key = (String) params.get("key");
				pageNum = (Integer) params.get("page_num");
				newsList = (ArrayList<Question>) params.get("wode_list_by_web");
			}
			if(!CheckUtils.isEmptyList(newsList)){
				if(pageNum == 0){
					String path = FileUtils.getDirUrl(pDir);
					FileUtils.delAllFiles(path); // 删除原有文件
				}
				// The file name is the key plus the page number, e.g. key "A" and page 2 give
				// "A_2", so each page gets its own file.
				String newsPath = FileUtils.getFileUrl(pDir, key + "_" + pageNum);
				FileUtils.serializeObject(newsPath, newsList);
			}
		} catch (Exception ex) {
			
		}
	}

}
