/*
 * Loads saved question data for a WoDeAct screen from local files and gives it to that screen's
 * adapter. getData records the act, its adapter and its activity. It builds a params map holding a
 * fixed folder, the activity class name as key and the current page number, then posts
 * GetWoDeListByFile. The inner listener's onFinish stores the returned list and shows it.
 */
package com.cysabex.action.file;

import com.cysabex.activity.act.WoDeAct;
import com.cysabex.activity.adapter.WoDeAdapter;
import com.cysabex.activity.ui.WoDeActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Question;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 问答内容控制类
 */
public class WoDeFileController {
	/**问答内容数据列表*/
	private ArrayList<Question> questionList;
	
	private WoDeAct newsAct;
	private WoDeAdapter adapter;
	private WoDeActivity context;
	
	/**
	 * 加载数据
	 */
	public void getData(WoDeAct act) {
		newsAct = act;
		adapter = newsAct.getAdapter();
		context = newsAct.getContext();
		
		String pDir = "wode_test";
		int type = newsAct.getPageNum();
		// The key chooses which stored files are read, so it must match the key the list was saved
		// under.
		String key = context.getClass().getName();   
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("key", key);
		map.put("path_dir", pDir); 
		map.put("page_num", type);
		NewsListResultListener resultListener = new NewsListResultListener();
		ActionController.postFile(context, GetWoDeListByFile.class, map,
				resultListener );
	}
	
	/**
	 * 展示内容列表
	 */
	private void showView() {
		adapter.setData(questionList);
	}

	/**
	 * 获取过程的监听类
	 */
	class NewsListResultListener implements IResultListener {

		@Override
		public void onStart() {

		}

		@Override
		public void onFail(int statusCode) {
 
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> resultMap) {
			// Only a non-empty list reaches the adapter; a null or empty result leaves what the
			// adapter shows unchanged.
			questionList = (ArrayList<Question>) resultMap.get("news_wode_by_file");
			if(!CheckUtils.isEmptyList(questionList)){
				showView();
			}
		}
	}
}
