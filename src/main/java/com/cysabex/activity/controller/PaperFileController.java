/*
 * Loads an already saved paper from local files and puts it on screen. getData reads App state for
 * the paper key to choose between list mode (flag 0) and image mode and to pick the date, then
 * posts a file read. ShowNewsResultListener receives the result and either hands the news groups
 * to the MergeAdapter, or caches the page images in App and builds a VerticalAdapter on the
 * ViewPager. Its fields are filled by getData before the read is posted.
 */
package com.cysabex.activity.controller;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.cysabex.action.file.GetNewsListByFile;
import com.cysabex.action.file.GetPaperImgByFile;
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
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperFileController {

	private PaperFragmentAct act;
	private MergeAdapter adapter;
	private FragmentActivity context;
	private PaperFragment fragment;
	private String key;
	private int flag;
	private ArrayList<PaperHistory> historyList;
	private String date;
	private ViewPager viewPager;
	private TextView selectNum;
	private ArrayList<PaperImage> imageList;
	private ArrayList<NewsGroup> newsList;

	public void getData(PaperFragmentAct act) {
		this.act = act;
		adapter = act.getAdapter();
		context = act.getContext();
		fragment = act.getFragment();
		key = fragment.getKey();

		// Only the exact key "rmrb" selects the Rm state; any other key uses the Sx state.
		if ("rmrb".equals(key)) {
			flag = App.getInstance().getPaperRmFlag();
			historyList = App.getInstance().getRmHistoryList();
		} else {
			flag = App.getInstance().getPaperSxFlag();
			historyList = App.getInstance().getSxHistoryList();
		}
		// With no history, App's stored date is used as is. Otherwise the entry at the selected
		// date page index is taken and turned from yyyyMMdd into yyyy-MM-dd, so that index must
		// lie within the list.
		if (CheckUtils.isEmptyList(historyList)) {
			if ("rmrb".equals(key)) {
				date = App.getInstance().getRmDate();
			} else {
				date = App.getInstance().getSxDate();
			}
		} else {
			int selectId;
			if ("rmrb".equals(key)) {
				selectId = App.getInstance().getDateRmPage();
			} else {
				selectId = App.getInstance().getDateSxPage();
			}
			date = historyList.get(selectId).getDate();
			date = TimeUtils.getFormatDate(date, "yyyyMMdd", "yyyy-MM-dd");
		}
		viewPager = act.getViewPager();
		selectNum = act.getSelectNum();

		String key = fragment.getKey();
		int pageNum = act.getPageNum();
		ShowNewsResultListener resultListener = new ShowNewsResultListener();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("key", key);
		// Paths and page_num match what PaperDownLoadController saved: list pages go under
		// path_dir plus date, keyed by page number, and page images under path_dir plus _img,
		// keyed by date.
		if (flag == 0) {
			paramMap.put("path_dir", fragment.getpDir() + date);
			paramMap.put("page_num", pageNum);
			ActionController.postFile(context, GetNewsListByFile.class, paramMap, resultListener);
		} else {
			paramMap.put("path_dir", fragment.getpDir() + "_img");
			paramMap.put("page_num", date);
			ActionController.postFile(context, GetPaperImgByFile.class, paramMap, resultListener);
		}
	}

	class ShowNewsResultListener implements IResultListener {

		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {

			if (flag == 0) {
				// Both reads return their data under news_list_by_file; an empty result leaves the
				// view unchanged, as does onFail.
				newsList = (ArrayList<NewsGroup>) result.get("news_list_by_file");
				if (!CheckUtils.isEmptyList(newsList)) {
					showListView();
				}
			} else {
				imageList = (ArrayList<PaperImage>) result.get("news_list_by_file");
				if (CheckUtils.isNoEmptyList(imageList)) {
					if ("rmrb".equals(key)) {
						App.getInstance().setImageRmList(imageList);
					} else {
						App.getInstance().setImageSxList(imageList);
					}
					showImageView();
				}
			}

		}

		@Override
		public void onFail(int resultCode) {

		}
	}

	private void showListView() {
		adapter.setData(newsList);
	}

	/**
	 * selectId comes from App's saved page index and is used both for the label and as the
	 * ViewPager item, so it must be a valid index into imageList.
	 */
	private void showImageView() {
		int selectId;
		if ("rmrb".equals(key)) {
			selectId = App.getInstance().getPaperRmPage();
		} else {
			selectId = App.getInstance().getPaperSxPage();
		}
		selectNum.setText(imageList.get(selectId).getPagenum() + "版");
		VerticalAdapter verticalAdapter = new VerticalAdapter(act);
		verticalAdapter.setImages(imageList, fragment.getTagId(), key);
		viewPager.setAdapter(verticalAdapter);
		viewPager.setCurrentItem(selectId);
	}

}
