/*
 * Holds an in-memory cache of visible channels (tops), hidden channels (classifys) and the current
 * channel. On the first request the cache is filled from the database, or from the asset list when
 * the database has no visible channels. getTopChannels calls the callback right away with tag 20,
 * then starts a thread that fetches channels from the server and passes them to
 * ChannelDBManager.saveWebChannels. That fetch writes only to the database and leaves the cached
 * lists as they are. saveCustomChannels writes tops and then classifys back, with each channel's
 * ordercol set to its position.
 */
package com.cysabex.manager.channel;

import android.content.Context;

import com.cysabex.entry.Result;
import com.cysabex.entry.TopChannel;
import com.cysabex.http.HttpRequestUtils;
import com.cysabex.http.NetCallBack;
import com.cysabex.manager.TopChannelManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 顶部频道管理类
 *             进行本地加载和网络加载数据
 */
public class ChannelDataUtils {

	private static ChannelDataUtils utils;
	private List<TopChannel> tops;
	private List<TopChannel> classifys;
	private HttpRequestUtils httpRequestUtils;
	private TopChannel currentTopChannel;

	public static ChannelDataUtils getInstance() {
		if (utils == null) {
			utils = new ChannelDataUtils();
		}
		return utils;
	}

	public List<TopChannel> getChannels() {
		return tops;
	}

	public void setChannels(List<TopChannel> channels) {
		this.tops = channels;
	}

	public TopChannel getCurrentTopChannel() {
		return currentTopChannel;
	}

	public void setCurrentTopChannel(TopChannel currentTopChannel) {
		this.currentTopChannel = currentTopChannel;
	}

	/**
	 * A null list, a position at or past the size, or a null entry leaves the current channel
	 * unchanged.
	 */
	public void setCurrentTopChannel(int position) {
		if (tops != null && position < tops.size()) {
			if (tops.get(position) != null) {
				this.currentTopChannel = tops.get(position);
			}
		}
	}

	public List<TopChannel> getClassifys() {
		// Hidden channels are loaded from the database when the cache is null or empty, so an
		// empty result is queried again on every call.
		if (CheckUtils.isNoEmptyList(classifys)) {
			return classifys;
		}
		classifys = ChannelDBManager.getInstance().getClassifyChannels();
		return classifys;
	}

	public void setClassifys(List<TopChannel> classifys) {
		this.classifys = classifys;
	}

	/**
	 * 保存频道
	 */
	public void saveCustomChannels() {
		try {
			// Visible channels come first, so 5 visible and 3 hidden channels get ordercol 0–4 and
			// 5–7. Any exception, such as from a null list, is swallowed before the database is
			// touched.
			List<TopChannel> cha = new ArrayList<TopChannel>();
			cha.addAll(tops);
			cha.addAll(classifys);
			int size = cha.size();
			for (int i = 0; i < size; i++) {
				TopChannel temp = cha.get(i);
				temp.setOrdercol(i);
			}
			ChannelDBManager.getInstance().saveCustomChannels(cha);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 获取顶部频道
	 * @param callBack 返回本地加载的频道
	 */
	public void getTopChannels(final Context context, NetCallBack callBack,
			String time, String id) {
		// A cached non-empty list is returned at once, and no server fetch is started on this
		// path.
		if (CheckUtils.isNoEmptyList(tops)) {// 本地不为空
			callBack.onSuccess(20, tops, null);
		} else {
			tops = ChannelDBManager.getInstance().getVisibleChannels();
			try {
				if (CheckUtils.isEmptyList(tops)) {
					// With no visible channels in the database, the asset list is split by
					// isSelected into tops and classifys.
					tops = TopChannelManager.getInstance().getTopChannelByAssest();
					getVisibleChannels(tops);
				} else {
					classifys = ChannelDBManager.getInstance()
							.getClassifyChannels();
				}
			} catch (Exception e) {
			}
			// The callback gets the local result before the network request is started.
			if (CheckUtils.isEmptyList(tops)) {
				callBack.onFailure(20, null, null);
			}else{
				callBack.onSuccess(20, tops, null);
			}
			//获取网络数据写入数据库
			getWebChannels(context, new NetCallBack() {
				
				@Override
				public void onSuccess(int tag, Object object, Result result) {
					if(20 == tag){
						// This runs on the fetch thread, so the database write happens off the
						// caller's thread.
						List<TopChannel> tops = (List<TopChannel>) object;
						ChannelDBManager.getInstance().saveWebChannels(tops, context);
					}
				}
				@Override
				public void onNetworkUnavailable(int tag) {}
				@Override
				public void onFailure(int tag, Throwable t, Result result) {}
			}, time, id);
		}

	}


	/**
	 * Keeps the input order inside each group and replaces both caches. An empty input leaves the
	 * caches as they were.
	 */
	public void getVisibleChannels(List<TopChannel> channels) {
		if (CheckUtils.isEmptyList(channels)) {
			return;
		}
		int size;
		List<TopChannel> visibles = new ArrayList<TopChannel>();
		List<TopChannel> middles = new ArrayList<TopChannel>();
		size = channels.size();
		for (int i = 0; i < size; i++) {
			TopChannel ch = channels.get(i);
			if (ch.isSelected()) {
				visibles.add(ch);
			} else {
				middles.add(ch);
			}
		}
		tops = visibles;
		classifys = middles;
	}

	
	/**
	 *  开启线程获取网络数据
	 */
	private void getWebChannels(final Context context, final NetCallBack callBack,
			final String time, final String id) {
		
		// A result that is not a non-empty list calls nothing, so a failed fetch reports nothing
		// to the callback.
		new Thread() {
			public void run() {

				if (httpRequestUtils == null) {
					httpRequestUtils = new HttpRequestUtils();
				}
				List<TopChannel> result = httpRequestUtils.getChannels(time, id);
				if (CheckUtils.isNoEmptyList(result)) {
					callBack.onSuccess(20, result, null);
				}
			}
		}.start();

	}
}
