/*
 * Loads the first page of a paper for the selected date from the web, either as a news list or as
 * page images, depending on a per-paper flag held in App. getData collects views from the
 * PaperFragmentAct and resolves flag, history and date for the key. It then resets the page number
 * to 0 and runs GetNewsListByWeb when flag is 0 or GetPaperImgByWeb otherwise.
 * ShowNewsResultListener shows the list through the adapter or the images through the ViewPager.
 * saveData writes the result to a file and records the fetch time in App.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.action.file.SaveNewsListByFile;
import com.cysabex.action.file.SavePaperImgByFile;
import com.cysabex.action.web.GetNewsListByWeb;
import com.cysabex.action.web.GetPaperImgByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.PaperFragmentAct;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.adapter.VerticalAdapter;
import com.cysabex.activity.fragment.PaperFragment;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.NewsGroup;
import com.cysabex.entry.PaperHistory;
import com.cysabex.entry.PaperImage;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperWebController {
	
	private FragmentActivity context;
	private PaperFragment fragment;
	private ArrayList<NewsGroup> newsList;
	private ArrayList<PaperHistory> historyList;
	private ArrayList<PaperImage> imageList;
	private String key;
	private int flag;
	private int[] metrics;
	private ProgressBar progressBar ;
	private ViewPager viewPager;
	private TextView selectNum;
	private String date;
	private int pageNum;
	private MergeAdapter adapter;
	private PaperFragmentAct act;
	private PullToRefreshListView pullToRefreshListView;

	public void getData(PaperFragmentAct act){
		this.act =act;
		adapter = act.getAdapter();
		context = act.getContext();
		pullToRefreshListView = act.getmListView();
		progressBar = act.getProgressBar(); 
		viewPager = act.getViewPager();
		selectNum = act.getSelectNum();
		fragment = act.getFragment();
		
		key = fragment.getKey();
		// Key "rmrb" selects the rm flag and history; every other key uses the sx side.
		if ("rmrb".equals(key)){
			flag = App.getInstance().getPaperRmFlag();
			historyList = App.getInstance().getRmHistoryList();
		}else {
			flag = App.getInstance().getPaperSxFlag();
			historyList = App.getInstance().getSxHistoryList();
		}
		if (CheckUtils.isEmptyList(historyList)) {
			if ("rmrb".equals(key))
				date = App.getInstance().getRmDate();
			else
				date = App.getInstance().getSxDate();
		}else {
            int pageId;
			if ("rmrb".equals(key))
				pageId = App.getInstance().getDateRmPage();
			else
				pageId = App.getInstance().getDateSxPage();
			// pageId must index into historyList; the stored yyyyMMdd date is turned into
			// yyyy-MM-dd form.
			PaperHistory paper = historyList.get(pageId);
			date = paper.getDate();
			date = TimeUtils.getFormatDate(date, "yyyyMMdd", "yyyy-MM-dd");
		} 
		metrics = act.getMetrics();
		// The page count restarts at 0 because this load replaces the list; PaperMoreController
		// later asks for pageNum + 1.
		pageNum = 0;
		act.setPageNum(pageNum);
		// The last update time is read under the key, flag and date joined together, for example
		// "rmrb" plus "1" plus the date. When nothing is stored, the current time in milliseconds
		// is the default; it is sent as "time".
		String update = PreferenceUtils.getStringPreference(key+flag+date, System.currentTimeMillis()+"", context);
		ShowNewsResultListener showListener = new ShowNewsResultListener();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", fragment.getType());
		params.put("tagId", fragment.getTagId());
		params.put("time", update);
		params.put("key", key+flag+date);
		params.put("date", date);
		params.put("key2", key);
		// These actions run directly rather than through ActionController; only the image request
		// gets the screen metrics.
		if (flag == 0)
			new GetNewsListByWeb().execute(context, params, showListener);
		else {
			params.put("metrics", metrics);
			new GetPaperImgByWeb().execute(context, params, showListener);
		}
	}
	
	/**
	 * In list mode the page is written under pDir plus date with its page number. In any other
	 * mode the images go under pDir plus "_img", with the date placed in the page_num slot. Either
	 * way the time is then recorded under the key string getData builds.
	 */
	private void saveData(Map<String, Object> result, int flag){
		if (flag == 0) {
			result.put("page_num", pageNum);
			result.put("key", key);
			result.put("path_dir", fragment.getpDir() + date);
			ActionController.postFile(context, SaveNewsListByFile.class, result, null);
		}else {
			result.put("page_num", date);
			result.put("key", key);
			result.put("path_dir", fragment.getpDir() + "_img");
			ActionController.postFile(context, SavePaperImgByFile.class, result, null);
		}
		App.getInstance().setItemNewsInterval(key+flag+date, System.currentTimeMillis());
	}
	
	private void showListView(){
		// flag is read again from App, so if the mode changed after the request started, the list
		// is not shown.
		if ("rmrb".equals(key))
			flag = App.getInstance().getPaperRmFlag();
		else 
			flag = App.getInstance().getPaperSxFlag();
		if (flag == 0)
			adapter.setData(newsList);
	}
	
	private void showImageView(){
		if ("rmrb".equals(key))
			flag = App.getInstance().getPaperRmFlag();
		else
			flag = App.getInstance().getPaperSxFlag();
		if (flag == 1) {
            int position;
			if ("rmrb".equals(key))
				position = App.getInstance().getPaperRmPage();
			else
				position = App.getInstance().getPaperSxPage();
			// Images are shown only when the saved page position lies inside the list; the label
			// is the page's number followed by 版, and the pager opens at that position.
			if (position < imageList.size()) {
				selectNum.setText(imageList.get(position).getPagenum() + "版");	
				VerticalAdapter verticalAdapter = new VerticalAdapter(act);
				verticalAdapter.setImages(imageList, fragment.getTagId(), key);
				viewPager.setAdapter(verticalAdapter);
				viewPager.setCurrentItem(position);
			}
		}
	}

	class ShowNewsResultListener implements IResultListener {
		// The mode this request was made in; a switch while it runs starts another request.
		private final int flag = PaperWebController.this.flag;

		@Override
		public void onStart() {
			// In list mode the spinner is started only when the fragment's refresh flag is set,
			// and the flag is cleared; onFinish and onFail set it back to true.
			if (flag == 0){
				if (fragment.isRefreshFlag()){
					fragment.setRefreshFlag(false);
					pullToRefreshListView.setRefreshing();
				}
			}else {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public void onFinish(Map<String, Object> result) {
			if (flag == 0){
				pullToRefreshListView.onRefreshComplete();
				// Both modes read the same result key; the cast depends on which action ran.
				newsList = (ArrayList<NewsGroup>) result.get("news_list_by_web");
				if (!CheckUtils.isEmptyList(newsList)){
					showListView();
					saveData(result, flag);
				}
				fragment.setRefreshFlag(true);
			}else {
				progressBar.setVisibility(View.GONE);
				imageList = (ArrayList<PaperImage>) result.get("news_list_by_web");
				if (!CheckUtils.isEmptyList(imageList)){
					// The image list is stored in App for this paper before it is shown and saved.
					if ("rmrb".equals(key))
						App.getInstance().setImageRmList(imageList);
					else
						App.getInstance().setImageSxList(imageList);
					showImageView();
					saveData(result, flag);
				}
			}
		}

		@Override
		public void onFail(int statusCode) {
			if (flag == 0){
				new Handler().postDelayed(new Runnable() {
					public void run() {
						pullToRefreshListView.onRefreshComplete();
					}
				}, 100);
				fragment.setRefreshFlag(true);
			}else {
				progressBar.setVisibility(View.GONE);
			}
			// Status 2000 shows the network error; anything else shows the no-data text.
			if (2000 == statusCode)
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();			
			else
				Toast.makeText(context, R.string.no_data_notify_text, Toast.LENGTH_SHORT).show();			
		}
		
	}

}
