/*
 * Shows the dialog of saved paper dates, each with its download mark. getData uses the history
 * list held in App; if that list is empty, it reads the list from the path_dir plus _history file,
 * and the listener caches it in App and shows it. If the newest entry is not today, or the file
 * read fails, PaperHistoryWebController fetches the list from the web.
 */
package com.cysabex.activity.controller;

import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cysabex.action.file.GetPaperHistoryByFile;
import com.cysabex.activity.R;
import com.cysabex.activity.act.PaperFragmentAct;
import com.cysabex.activity.adapter.PageGridAdapter;
import com.cysabex.activity.fragment.PaperFragment;
import com.cysabex.base.App;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.PaperHistory;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperHistoryFileController {

	private FragmentActivity context;
	private LinearLayout dlgLayout;
	private PageGridAdapter gAdapter;
	private ArrayList<PaperHistory> dateList;
	private GridView gridView;
	private Dialog dlg;
	private String key;
	private String pDir;
	private PaperHistoryWebController controller;
	private PaperFragment fragment;
	private PaperFragmentAct act;
	private String date;

	public void getData(PaperFragmentAct act) {
		dlg = act.getDlg();
		dlgLayout = act.getDlgLayout();
		gridView = act.getGridView();
		gAdapter = act.getgAdapter();
		String paperFlag = act.getPaperFlag();
		if ("rmrb".equalsIgnoreCase(paperFlag)) {
			dateList = App.getInstance().getRmHistoryList();
		} else {
			dateList = App.getInstance().getSxHistoryList();
		}
		context = act.getContext();
		this.act = act;
		fragment = act.getFragment();
		date = TimeUtils.getCurrentDate();
		key = fragment.getKey();
		pDir = fragment.getpDir();
		// A list already in App is shown without touching the file or the web.
		if (CheckUtils.isNoEmptyList(dateList)) {
			showListView();
		} else {
			ShowNewsResultListener resultListener = new ShowNewsResultListener();
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("key", key);
			paramMap.put("path_dir", pDir + "_history");
			ActionController.postFile(context, GetPaperHistoryByFile.class, paramMap, resultListener);
		}
	}

	class ShowNewsResultListener implements IResultListener {

		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			// An empty list from the file neither shows the dialog nor starts a web refresh.
			dateList = (ArrayList<PaperHistory>) result.get("news_list_by_file");
			if (CheckUtils.isNoEmptyList(dateList)) {
				showListView();
				if ("rmrb".equalsIgnoreCase(key)) {
					App.getInstance().setRmHistoryList(dateList);
				} else {
					App.getInstance().setSxHistoryList(dateList);
				}

				// Entry 0 is taken as the newest. Its yyyyMMdd date is reformatted and compared as
				// text with TimeUtils.getCurrentDate(), and any difference triggers a web refresh.
				String dd = TimeUtils
						.getFormatDate(dateList.get(0).getDate(), "yyyyMMdd", "yyyy-MM-dd");
				if (!date.equals(dd)) {
					getRefreshData();
				}
			}
		}

		@Override
		public void onFail(int resultCode) {
			getRefreshData();
		}
	}

	private void showListView() {
		// Each row map carries the date twice, under date and d, plus the download mark, using the
		// keys given to setKeys.
		int size = dateList.size();
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < size; i++) {
			String date = dateList.get(i).getDate();
			String isDownLoad = dateList.get(i).isDownLoad();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("date", date);
			map.put("download", isDownLoad);
			map.put("d", dateList.get(i).getDate());
			list.add(map);
		}

		dlgLayout.setBackgroundResource(R.drawable.paper_hisdialog_bg);
		gridView.setNumColumns(2);
		// The highlighted cell is App's selected date page index for this key.
		int date1;
		if ("rmrb".equals(key)) {
			date1 = App.getInstance().getDateRmPage();
		} else {
			date1 = App.getInstance().getDateSxPage();
		}
		gAdapter.setFlag(1);
		gAdapter.setItems(list);
		gAdapter.setKeys(new String[] { "date", "download", "d" });
		gAdapter.setSelectedPageId(date1);
		gAdapter.notifyDataSetChanged();
		dlg.show();
	}

	/**
	 * One web controller is created on first use and then reused; it updates App and the history
	 * file but does not redraw this dialog.
	 */
	private void getRefreshData() {
		if (controller == null) {
			controller = new PaperHistoryWebController();
		}
		controller.getData(context, key, pDir);
	}

}
