/*
 * Abstract base for live and chat comment screens that list CommentBlock items in a
 * pull-to-refresh list. A top pull asks LiveDataUtils for data using the adapter's since id, and a
 * bottom pull uses its max id and appends the results. Each manual fetch first stops a running
 * polling session. Whatever the outcome, it then schedules startLive after the number of seconds
 * held in seconds. Items that subclasses queue in listNew while the user is scrolled away from the
 * top are merged into the adapter once scrolling stops on the first row. Subclasses supply
 * startLive and stopLive, and they overwrite seconds with their own polling time.
 */
package com.cysabex.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.LiveRoomAdapter;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.base.App;
import com.cysabex.entry.CommentBlock;
import com.cysabex.entry.CommentData;
import com.cysabex.entry.Result;
import com.cysabex.http.NetCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.cysabex.utils.LiveDataUtils;

import java.util.ArrayList;

public abstract class BaseLiveFragment extends Fragment {

	protected PullToRefreshListView listView;
	protected LiveRoomAdapter adapter;
	protected View parent;
	protected LiveRoomActivity activity;
	protected ArrayList<CommentBlock> list;
	protected ArrayList<CommentBlock> listNew;
	protected String type;
	protected String tagId;
	/**
	 * Delay in seconds before polling restarts after a manual fetch. For example, 15 gives a 15000
	 * ms delay in restartLiveLater.
	 */
	protected int seconds=15;
	protected boolean isRunning=false;
	/**
	 * Updated only when scrolling goes idle, so it stays 0 until the first idle scroll. Subclass
	 * receivers treat 0 as "show new items at once".
	 */
	int selcetion;// 第一个可见条目 滚动事件位置
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (LiveRoomActivity)activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater lf, ViewGroup container,
			Bundle savedInstanceState) {	
		// Inflated without a parent, so layout params from the container are not applied.
		parent=lf.inflate(R.layout.live_room_fragment, null);
		onShowView(lf,container,savedInstanceState);
		// Arguments are required here; getArguments() returning null would throw
		// NullPointerException.
		type=getArguments().getString("news_type");
		tagId = getArguments().getString("tagid");
		initView();
		return parent;
	}

	protected void initView() {
		listView = (PullToRefreshListView) parent.findViewById(R.id.live_room_listView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listNew=new ArrayList<CommentBlock>();
		list=new ArrayList<CommentBlock>();
		listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Queued items are pushed into the adapter, and listNew is cleared, only when
				// scrolling stops with the first row visible. This keeps incoming items from
				// shifting rows the user is reading.
				if (scrollState == SCROLL_STATE_IDLE) {
					selcetion = listView.getRefreshableView().getFirstVisiblePosition();
					if (selcetion == 0) {
						if (CheckUtils.isNoEmptyList(listNew)) {
							adapter.addNewList(listNew);
							adapter.notifyDataSetChanged();
							listNew.clear();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// When the activity has no detail, the spinner is just closed and nothing is
				// fetched.
				if (!activity.isDetailNull()) {
					String label = DateUtils.formatDateTime(activity, System
							.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
					
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
							label);
					
					final String artiId=LiveDataUtils.getCurArticleId();
					final String maxId=adapter.getMaxId();;
					final String sinceId=adapter.getSinceId();
					// A top pull sends sinceId with an empty maxId, and a bottom pull sends maxId
					// with an empty sinceId.
					if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {		
						manualRefresh(false, artiId, type, sinceId, "",tagId);
					} else if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {						
						manualRefresh(true, artiId, type, "", maxId,tagId);
					}
				} else {
					listView.onRefreshComplete();
				}
			}

		});
		adapter = new LiveRoomAdapter(activity, list, type);
		listView.setAdapter(adapter);
	}
	
	public void manualRefresh(final boolean isLoadMore,String articleId,String liveType,String sinceId,String maxId,String tagId){
		// A running session is stopped with automatic=true, which keeps the shown list, so polling
		// and this manual fetch do not overlap.
		if(isRunning){
			stopLive(true);
		}
		LiveDataUtils.getInstance().getLiveData(15, articleId, liveType, sinceId, maxId, tagId, new NetCallBack() {
			
			@Override
			public void onSuccess(int tag, Object object, Result r) {
				listView.onRefreshComplete();
				if (object != null) {
					CommentData data = (CommentData) object;
					if (data != null) {
						if (isLoadMore) {
							adapter.addMoreList(data.getLive());
						} else {
							adapter.addNewList(data.getLive());// 更新adapter数据
							// After a top refresh, the adapter's new since id is stored for the
							// matching screen type; the chat screen also jumps back to the first
							// row.
							if (BaseLiveFragment.this instanceof LiveRoomFragment) {
								LiveDataUtils.setLiveSinceId(adapter.getSinceId());
							} else if (BaseLiveFragment.this instanceof ChatRoomFragment) {
								listView.getRefreshableView().setSelection(0);
								LiveDataUtils.setChatSinceId(adapter.getSinceId());
							}
						}
					}
				}
				// Success, network loss and failure all end by scheduling the restart.
				restartLiveLater();
				
			}
			
			@Override
			public void onNetworkUnavailable(int tag) {
				listView.onRefreshComplete();
				restartLiveLater();
				
			}
			
			@Override
			public void onFailure(int tag, Throwable t, Result r) {
				listView.onRefreshComplete();
				restartLiveLater();
				
			}
		},activity);
		
	}

	private void restartLiveLater() {
		// Posted on the App singleton's shared handler. If a session was restarted in the
		// meantime, isRunning is true and the delayed start is skipped.
		App.getInstance().myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isRunning == false) {
					startLive();
				}
			}
		}, seconds * 1000);
	}

	public boolean isRunning() {		
		return isRunning;
	}
	
	public abstract void onShowView(LayoutInflater lf, ViewGroup container,Bundle savedInstanceState);
	public abstract void startLive();
	public abstract void stopLive(boolean automatic);
}
