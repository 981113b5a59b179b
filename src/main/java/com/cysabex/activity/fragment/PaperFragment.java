/*
 * Shows one paper channel, chosen by the "key" argument, either as swipeable page images or as a
 * pull-to-refresh text list. PaperFragmentAct builds every view and adapter, and this fragment
 * fetches them from it and wires the clicks. Per-channel state lives in App.getInstance() under a
 * "rmrb" branch and an "other" branch: history list, page images, selected page, date and view
 * flag (1 for images, 0 for list). Loading always runs getData first, which restores history and
 * reads cached data through PaperFileController. refreshData follows, calling PaperWebController
 * only when the refresh interval for the current key, flag and date has passed.
 */
package com.cysabex.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.activity.R;
import com.cysabex.activity.act.PaperFragmentAct;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.adapter.PageGridAdapter;
import com.cysabex.activity.controller.PaperDownLoadController;
import com.cysabex.activity.controller.PaperFileController;
import com.cysabex.activity.controller.PaperHistoryFileController;
import com.cysabex.activity.controller.PaperMoreController;
import com.cysabex.activity.controller.PaperWebController;
import com.cysabex.base.App;
import com.cysabex.entry.PaperHistory;
import com.cysabex.entry.PaperImage;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: PaperFragment.java
 * @Desc: 纸质版的fragment （包括两个频道）
 */
public class PaperFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	/** 版型下载控制 */
	private PaperDownLoadController dlController;
	/** 最新一期 */
	private PaperFileController fileController;
	/**
	 * Network loader used by refreshData and by pull-from-start refreshes.
	 */
	private PaperWebController controller;
	/** 加载更多 */
	private PaperMoreController moreController;
	/** 最新一期和历史信息 */
	private PaperHistoryFileController hisFileController;

	// ------------------------------

	/** 领先视图，隐藏 */
	private RelativeLayout leadingView;
	/** 带翻页列表视图 */
	private View imgLayout;
	/** 文字列表页 */
	private PullToRefreshListView mListView;
	/**
	 * Pager over the page images; its selected index is mirrored into App's stored page for this
	 * channel.
	 */
	private ViewPager viewPager;

	/** 列表显示 */
	private RelativeLayout btnList;
	/**
	 * Shows the current page number followed by "版". It is enabled only while the image view is
	 * shown.
	 */
	private TextView selectNum;
	/** 历史记录 */
	private RelativeLayout btnHistory;
	/** 纸质版版型下载 */
	private RelativeLayout btnPage;
	/**
	 * Background layout of the page/history picker dialog; showPageAlert gives it its background
	 * drawable.
	 */
	private LinearLayout dlgLayout;
	private GridView gridView;
	private Dialog dlg;
	private PageGridAdapter gAdapter;

	/** 列表adapter */
	private MergeAdapter adapter;
	/**
	 * Page images of this channel, reloaded from App on each page change and page-picker open, and
	 * indexed by grid and pager positions.
	 */
	private ArrayList<PaperImage> imageList;
	/**操作界面*/
	private PaperFragmentAct act;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// tagId, type, key and pDir are inherited fields. They are filled from the arguments, so
		// the fragment must be created with a bundle holding all four keys.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.paper_layout, null);
		tagId = getArguments().getString("tagId");
		type = getArguments().getString("type");
		key = getArguments().getString("key");
		pDir = getArguments().getString("path_dir");
		// act must exist before initView, which takes every view and adapter from it.
		act = new PaperFragmentAct(this,view);
		
		act.setPaperFlag(key);
		initView();
		setListener();
		// Cached data is loaded first, and refreshData then goes to the network only if this key's
		// interval has run out.
		getData();
		refreshData();	
		return view;
	}

	private void initView() {
		leadingView = (RelativeLayout)act.getLeadingView();
		imgLayout = act.getImgLayout();
		mListView = act.getmListView();
		viewPager = act.getViewPager();
		adapter = act.getAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnRefreshListener(mRefreshListener);
		// BOTH lets the list be pulled from the start to refresh and from the end to load more;
		// mRefreshListener tells the two apart.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		selectNum = act.getSelectNum();
		btnList = act.getBtnList();
		btnHistory = act.getBtnHistory();
		btnPage = act.getBtnPage();
		dlgLayout = act.getDlgLayout();
		dlg = act.getDlg();
		gridView = act.getGridView();
		gAdapter = act.getgAdapter();
		gridView.setAdapter(gAdapter);
		// Download callback for a grid cell. The download controller is created lazily on the
		// first request and reused after that.
		PageGridAdapter.DownloadAction action = new PageGridAdapter.DownloadAction() {
			@Override
			public void startDownLoad(int position, String date) {
				if(dlController == null){
					dlController = new PaperDownLoadController(act,getKey());
				}
				// Everything the download needs goes in one map, including act's handler, so the
				// result can be posted back to the UI.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("position", position);
				map.put("date", date);
				map.put("key", key);
				map.put("path_dir", pDir);
				map.put("type",type);
				map.put("tagId",tagId);
				map.put("handler", act.getHandler());
				dlController.getData(map);
			}
		};
		gAdapter.setAction(action);
		// Null checks keep controllers that already exist when initView runs again.
		if(fileController == null){
			fileController = new PaperFileController();
		}
		if(controller == null){
			controller = new PaperWebController();
		}
		if(moreController == null){
			moreController = new PaperMoreController();
		}
	}
	
	private void setListener() {
		btnPage.setOnClickListener(this);
		btnHistory.setOnClickListener(this);
		btnList.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position -1 and cells whose tag is the string "null" are ignored, so empty grid
				// cells do nothing.
				if (position == -1 || view.getTag().equals("null")) {
					return;
				} else {
					// Flag 0 is set by showPageAlert and means the grid lists pages. Any other
					// flag makes the position an index into the channel's history list.
					if (gAdapter.getFlag() == 0) {
						if ("rmrb".equals(key)) {
							App.getInstance().setPaperRmPage(position);
						} else {
							App.getInstance().setPaperSxPage(position);
						}
						PaperImage image = imageList.get(position);
						viewPager.setCurrentItem(position);
						selectNum.setText(image.getPagenum() + "版");
					} else {
						List<PaperHistory> list;
						if ("rmrb".equals(key)) {
							list = App.getInstance().getRmHistoryList();
						} else {
							list = App.getInstance().getSxHistoryList();
						}
						PaperHistory history = list.get(position);
						// The history date is stored as yyyyMMdd and is converted to yyyy-MM-dd
						// before being saved as the channel date. That date is part of the refresh
						// key in isOverDeadline.
						String dd = TimeUtils.getFormatDate(history.getDate(),
								"yyyyMMdd", "yyyy-MM-dd");
						if ("rmrb".equals(key)) {
							App.getInstance().setDateRmPage(position);
							// A different issue starts again at its first page.
							App.getInstance().setPaperRmPage(0);
							App.getInstance().setRmDate(dd);
						} else {
							App.getInstance().setDateSxPage(position);
							App.getInstance().setPaperSxPage(0);
							App.getInstance().setSxDate(dd);
						}
						act.setPageNum(0);
						// Reload for the chosen issue: cached data first, then the network if the
						// new key has no recent refresh.
						getData();
						refreshData();
					}
					dlg.dismiss();
				}
			}
		});
		leadingView.setOnClickListener(this);
	}

	@Override
	public void getData() {
		ArrayList<PaperHistory> his;
		if ("rmrb".equals(key)) {
			his = App.getInstance().getRmHistoryList();
		} else {
			his = App.getInstance().getSxHistoryList();
		}
		// History is read from the serialized file only when App holds none, and it is copied into
		// App only if the file yields a non-empty list.
		if (CheckUtils.isEmptyList(his)) {
			// The history file sits under pDir with "_history" appended, named by key.
			String newsPath = FileUtils.getFileUrl(pDir + "_history", key);
			his = (ArrayList<PaperHistory>) FileUtils
					.unserializeObject(newsPath);
			if (CheckUtils.isNoEmptyList(his)) {
				if ("rmrb".equals(key)) {
					App.getInstance().setRmHistoryList(his);
				} else {
					App.getInstance().setSxHistoryList(his);
				}
			}
		}
		getFileData();
	}
	
	/**
	 * @Desc: 刷新数据，超过刷新间隔时去获取新数据
	 */
	public void refreshData() {
		// The network is skipped while the last refresh for this key, flag and date is inside the
		// interval checked by isOverDeadline.
		if(isOverDeadline()){
			getRefreshData();
		}
	}
	
	private void getFileData(){
		// Every load helper does nothing while its controller is null, and initView creates all
		// three of them.
		if(fileController != null){
			fileController.getData(act);
		}
	}
	
	private void getRefreshData(){
		if(controller != null){
			controller.getData(act);
		}
	}
	
	private void getMoreData(){
		if(moreController != null){
			moreController.getData(act);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.paper_tab_pdf:
			btnList.setSelected(false);
			btnPage.setSelected(true);
			// If the image view is already showing, a second tap opens the page picker, but only
			// when images are loaded. Otherwise it switches to image mode and reloads.
			if (imgLayout.getVisibility() == View.VISIBLE) {
				if ("rmrb".equals(key)) {
					imageList = App.getInstance().getImageRmList();
				} else {
					imageList = App.getInstance().getImageSxList();
				}
				if (!CheckUtils.isEmptyList(imageList)) {
					showPageAlert();
				}
			} else {
				if ("rmrb".equals(key)) {
					App.getInstance().setPaperRmFlag(1);
				} else {
					App.getInstance().setPaperSxFlag(1);
				}
				imgLayout.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				selectNum.setEnabled(true);
				getData();
				refreshData();
			}
			break;

		case R.id.paper_tab_list:
			btnList.setSelected(true);
			btnPage.setSelected(false);
			int tempPaperFlag;
			if ("rmrb".equals(key)) {
				tempPaperFlag = App.getInstance().getPaperRmFlag();
			} else {
				tempPaperFlag = App.getInstance().getPaperSxFlag();
			}
			// The switch back to list mode and the reload happen only when image mode was active;
			// when already in list mode, the tap only updates the selection state.
			if (tempPaperFlag == 1) {
				if ("rmrb".equals(key)) {
					App.getInstance().setPaperRmFlag(0);
				} else {
					App.getInstance().setPaperSxFlag(0);
				}
				imgLayout.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				selectNum.setEnabled(false);
				getData();
				refreshData();
			}
			break;

		case R.id.paper_tab_history:
			// The history controller is created on first use; what it fills in and shows is
			// handled through act.
			if(hisFileController == null){
				hisFileController = new PaperHistoryFileController();
			}
			hisFileController.getData(act);
			break;

		case R.id.paper_leading_view:
			leadingView.setVisibility(View.GONE);
			// Saving "leading" as true records that the overlay was dismissed.
			PreferenceUtils.saveBoolPreference("leading", true, getActivity());
			break;
		}
	}
	
	PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (mListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				// A pull from the start reaches the network only while refreshFlag is true, and
				// clearing it first prevents a second request from the same gesture. A pull from
				// the end always asks for more.
				if (refreshFlag) {
					refreshFlag = false;
					getRefreshData();
				}
			} else if (mListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				getMoreData();
			}
		}
	};

	public void showPageAlert() {
		// One grid item per page, labelled with its page number plus "版". For example, a page
		// numbered 3 shows "3版".
		int size = imageList.size();
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < size; i++) {
			// A null entry fails instanceof, and the method then returns without showing the
			// dialog.
			if (imageList.get(i) instanceof PaperImage) {
				String num = imageList.get(i).getPagenum();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("num", num + "版");
				list.add(map);
			} else
				return;
		}
		dlgLayout.setBackgroundResource(R.drawable.paper_pagedialog_bg);
		gridView.setNumColumns(4);
		int pageId;
		if ("rmrb".equals(key)) {
			pageId = App.getInstance().getPaperRmPage();
		} else {
			pageId = App.getInstance().getPaperSxPage();
		}
		// Flag 0 marks the grid as a page list for onItemClick. The stored page index is passed in
		// as the highlighted cell.
		gAdapter.setFlag(0);
		gAdapter.setItems(list);
		gAdapter.setKeys(new String[] { "num" });
		gAdapter.setSelectedPageId(pageId);
		gAdapter.notifyDataSetChanged();
		dlg.show();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if ("rmrb".equals(key)) {
			imageList = App.getInstance().getImageRmList();
		} else {
			imageList = App.getInstance().getImageSxList();
		}
		// Positions at or past the list size are ignored. Otherwise the label and stored page
		// follow the pager, and a toast warns when the last page is reached: with 8 pages,
		// position 7 shows it.
		if (!CheckUtils.isEmptyList(imageList)) {
			int size = imageList.size();
			if (position < size) {
				PaperImage image = imageList.get(position);
				selectNum.setText(image.getPagenum() + "版");
				if ("rmrb".equals(key)) {
					App.getInstance().setPaperRmPage(position);
				} else {
					App.getInstance().setPaperSxPage(position);
				}
				if (position == size - 1) {
					Toast.makeText(getActivity(), "当前已是最后一版",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	private boolean isOverDeadline() {
		// The interval map is keyed by key, view flag and date joined together. For key "rmrb",
		// flag 0 and date d, the key is "rmrb0" followed by d.
		Map<String, Long> map = App.getInstance().getNewsInterval();
		long time = 0;
		int tempPaperFlag;
		String date;
			if ("rmrb".equals(key)) {
				tempPaperFlag = App.getInstance().getPaperRmFlag();
				date = App.getInstance().getRmDate();
			} else {
				tempPaperFlag = App.getInstance().getPaperSxFlag();
				date = App.getInstance().getSxDate();
			}
			String keyString = key + tempPaperFlag + date; // 传进的key跟返回的值不一样时重新刷新数据
			// With no entry the time stays 0, and CheckUtils.isTimeOut compares it against the
			// "one_hour" interval.
			if (map.get(keyString) != null) {
				time = map.get(keyString);
			}
		return CheckUtils.isTimeOut(time, "one_hour");
	}
}
