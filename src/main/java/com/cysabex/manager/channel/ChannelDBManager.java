/*
 * Keeps the top channel list in LitePal's TopChannel table and merges incoming lists with what is
 * already stored. Each save reads the stored rows, builds a new list, deletes every row and writes
 * the new list back, so the table holds one whole list at a time. getSortChannels does the merge.
 * A channel found in the second list takes its selection and order from it; a channel not found
 * keeps its index in the first list. Reads split rows by the isSelected column: "1" for visible
 * channels and "0" for the rest.
 */
package com.cysabex.manager.channel;

import android.content.Context;

import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * Description 频道数据库操作类
 */
public class ChannelDBManager {

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static ChannelDBManager manager;

	public static ChannelDBManager getInstance() {
		if (manager == null) {
			manager = new ChannelDBManager();
		}
		return manager;
	}

	/**
	 *  保存后台获取的顶部频道
	 * @param lists 需要保存的频道
	 * @return 是否保存成功
	 */
	
	public boolean saveWebChannels(List<TopChannel> lists, Context context) {
		if (CheckUtils.isEmptyList(lists)) {
			return false;
		}
		// Stored rows are read before the delete so their selection and order can be carried over
		// to the server list.
		List<TopChannel> allLists = getAllChannels();
		List<TopChannel> newsLists = lists;
		// The stored choices are applied only when rows exist and the boolean preference under
		// this key is true. Otherwise the server order is kept and renumbered: three channels get
		// ordercol 0, 1 and 2.
		if (CheckUtils.isNoEmptyList(allLists)
				&& PreferenceUtils
						.getBoolPreference("\u662f\u5426\u5bfc\u822a\u91cd\u7f6e\u8fc7", context)) {// 已经重置过
			newsLists = getSortChannels(lists,allLists);
		} else {
			int size = newsLists.size();
			for (int i = 0; i < size; i++) {
				TopChannel temp = newsLists.get(i);
				temp.setOrdercol(i);
			}
		}
		// Deleting all rows before saveAll replaces the table instead of appending to it.
		DataSupport.deleteAll(TopChannel.class);
		DataSupport.saveAll(newsLists);
		return true;
	}

	/**
	 *  保存自定义顶部频道
	 * @param lists 需要保存的频道
	 * @return 是否保存成功
	 */
	
	public boolean saveCustomChannels(List<TopChannel> lists) {
		if (CheckUtils.isEmptyList(lists)) {
			return false;
		}
		List<TopChannel> allLists = getAllChannels();
		// Here the stored list is reordered by the custom list, so a stored channel missing from
		// lists comes back at its old index. If nothing is stored, the merge returns an empty list
		// and lists is saved as given.
		List<TopChannel> newsLists = getSortChannels(allLists, lists);
		DataSupport.deleteAll(TopChannel.class);
		if (CheckUtils.isEmptyList(newsLists)) {
			newsLists = lists;
		}
		DataSupport.saveAll(newsLists);
		return true;
	}

	/**
	 * 按lists2中的选中状态和顺序对lists1中的频道重新排序,
	 * lists2中没有的频道插入其在lists1中的原位置
	 */
	
	private List<TopChannel> getSortChannels(List<TopChannel> lists1,
			List<TopChannel> lists2) {
		List<TopChannel> newsLists = new ArrayList<TopChannel>();
		Map<Integer, TopChannel> addMap = new HashMap<Integer, TopChannel>();
		int size = lists1.size();
		int length;
		for (int i = 0; i < size; i++) {
			TopChannel temp1 = lists1.get(i);
			boolean flag = true;
			length = lists2.size();
			// Channels are matched by category_id with a linear scan, and the first match in
			// lists2 wins.
			for (int j = 0; j < length; j++) {
				TopChannel temp2 = lists2.get(j);
				if (temp2.getCategory_id().equals(temp1.getCategory_id())) {
					// The lists1 entry itself is changed before it is cloned, so the caller's
					// objects carry the copied selection and order.
					temp1.setSelected(temp2.isSelected());
					temp1.setOrdercol(temp2.getOrdercol());
					newsLists.add((TopChannel)temp1.clone());
					flag = false;
					break;
				}
			}
			if (flag) {
				addMap.put(i, (TopChannel)temp1.clone());
			}
		}
		
		// The order comes from TopChannel's own compareTo.
		Collections.sort(newsLists);
		int sortedSize = newsLists.size();
		if (addMap == null || addMap.size() <= 0) {
			return newsLists;
		}
		Set<Map.Entry<Integer, TopChannel>> entries = addMap.entrySet();
		Iterator<Map.Entry<Integer, TopChannel>> in = entries.iterator();
		while (in.hasNext()) {
			Map.Entry<Integer, TopChannel> mapEntry = in.next();
			int position = mapEntry.getKey();
			// An unmatched channel goes back to its old index, or is appended if that index is
			// past the sorted size. Example: lists1 is A, B, C and lists2 holds only A and C. The
			// sorted list is A, C with size 2, then B is inserted at index 1, giving A, B, C.
			if (sortedSize > position) {// 按原位置插入
				newsLists.add(position, mapEntry.getValue());
			} else {
				newsLists.add(mapEntry.getValue());
			}

		}
		// Renumbering sets ordercol to each channel's final index, replacing the values copied
		// from lists2. It runs only when at least one channel was unmatched, because the early
		// return skips it.
		sortedSize = newsLists.size();
		for (int i = 0; i < sortedSize; i++) {
			TopChannel temp = newsLists.get(i);
			temp.setOrdercol(i);
		}

		return newsLists;
	}

	public void clearChannels() {
		DataSupport.deleteAll(TopChannel.class);
	}

	public List<TopChannel> getAllChannels() {
		List<TopChannel> list = DataSupport.findAll(TopChannel.class);
		return list;
	}

	public List<TopChannel> getVisibleChannels() {
		// isSelected is compared as the string "1" here and as "0" in getClassifyChannels.
		List<TopChannel> lists = DataSupport.where("isSelected = ?", "1").find(
				TopChannel.class);
		return lists;
	}

	public List<TopChannel> getClassifyChannels() {
		List<TopChannel> lists = DataSupport.where("isSelected = ?", "0").find(
				TopChannel.class);
		return lists;
	}
}
