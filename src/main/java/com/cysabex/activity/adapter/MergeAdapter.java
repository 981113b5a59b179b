/*
 * Joins a list of child adapters, the pieces, into one list. Each positional call walks the pieces
 * in order, subtracting each piece's count until the position falls inside one, then asks that
 * piece using the local position. setData rebuilds the pieces from NewsGroups through selectStyle,
 * and updateMoreData appends pieces for further groups. getMaxId reads the id of the last shown
 * item.
 */
package com.cysabex.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsGroup;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

	private ArrayList<ListAdapter> pieces;

	private ArrayList<NewsGroup> groups;
	private BaseActivity context;

	public MergeAdapter(BaseActivity context) {
		this.context = context;
		pieces = new ArrayList<ListAdapter>();
	}

	public void addAdapter(ListAdapter adapter) {
		pieces.add(adapter);
	}

	@Override
	public Object getItem(int position) {

		// With pieces of counts 1, 3 and 2, position 4 skips the first piece (4-1=3), skips the
		// second (3-3=0), and becomes position 0 of the third. A position past the end returns
		// null.
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();

			if (position < size)
				return (piece.getItem(position));

			position -= size;
		}

		return (null);
	}

	@Override
	public int getCount() {
		int total = 0;

		for (ListAdapter piece : pieces) {
			total += piece.getCount();
		}

		return (total);
	}

	@Override
	public int getViewTypeCount() {
		return 0x28;
	}

	@Override
	public int getItemViewType(int position) {
		int result = super.getItemViewType(position);

		for (ListAdapter piece : pieces) {
			int size = piece.getCount();

			if (position < size) {
				// A piece's own type number is passed through unchanged, so every piece's types
				// have to stay below getViewTypeCount.
				result = piece.getItemViewType(position);
				break;
			}

			position -= size;
		}

		return result;
	}

	@Override
	public boolean isEnabled(int position) {

		for (ListAdapter piece : pieces) {
			int size = piece.getCount();

			if (position < size) {
				return piece.isEnabled(position);
			}

			position -= size;
		}

		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		for (ListAdapter piece : pieces) {
			int size = piece.getCount();

			if (position < size)
				return (piece.getView(position, convertView, parent));

			position -= size;
		}

		return (null);
	}

	@Override
	public long getItemId(int position) {

		for (ListAdapter piece : pieces) {
			int size = piece.getCount();

			if (position < size)
				return (piece.getItemId(position));

			position -= size;
		}

		return (-1);
	}

	public ArrayList<ListAdapter> getPieces() {
		return pieces;
	}

	public void setPieces(ArrayList<ListAdapter> pieces) {
		this.pieces = pieces;
	}
	/**
	 * 获取模版的适配器数量
	 * */
	public int getPiecesCount() {
		return pieces.size();
	}
	/**
	 * 设置数据源
	 * */
	public void setData(ArrayList<NewsGroup> groups) {
		this.groups =groups;
		// Pieces are cleared before initData so that adapters for the old groups don't remain; the
		// notify then redraws from the new pieces.
		pieces.clear();
		initData();
		notifyDataSetChanged();
	}
	/**
	 * 获取数据
	 * */
	public ArrayList<NewsGroup> getData(){
		return groups;
	}
	/**
	 * 选择展示模版
	 * */
	public void initData(){
		if(!CheckUtils.isEmptyList(groups)){
			int size = groups.size();
			for(int i=0;i<size;i++){
				NewsGroup group = groups.get(i);
				selectStyle(group,i,0);
			}
		}
	}
	/**
	 * 更多
	 * */
	public void updateMoreData(ArrayList<NewsGroup> addGroups){
		// Needs groups set by setData first, because addAll runs on that list. Passing flag 1
		// stops selectStyle from adding a title piece for these groups.
		groups.addAll(addGroups);
		int size = addGroups.size();
		for(int i=0;i<size;i++){
			NewsGroup group = addGroups.get(i);
			selectStyle(group, i,1);
		}
		notifyDataSetChanged();
	}
	/**
	 * 选择模版
	 * */
	private void selectStyle(NewsGroup group, int i,int flag) {
		if (group != null) {
			String groupStyle = group.getGroup_style();
			List<Items> items = group.getItems();
			// A title piece is added only for the first group passed to setData, and only when its
			// title isn't empty.
			if (i == 0 && flag==0) {
				String title = group.getTitle();
				if (CheckUtils.isNoEmptyStr(title)) {
					NewsTitleAdapter titleAdapter = new NewsTitleAdapter(context);
					titleAdapter.setTitle(title);
					pieces.add(titleAdapter);
				}
			}			
			// Groups [A with an empty style and title "Top", B with group_style2] give the pieces:
			// title, single items of A, group view of B, single items of B. A non-empty style
			// outside the six adds no piece.
			if (CheckUtils.isEmptyStr(groupStyle)) {
				NewsSingleItemAdapter adapter = new NewsSingleItemAdapter(
						context);
				adapter.setItemsList(items);
				pieces.add(adapter);
			} else if (NewsGroupAdapter.T_GROUP_STYLE1.equals(groupStyle)
					|| NewsGroupAdapter.T_GROUP_STYLE2.equals(groupStyle)
					|| NewsGroupAdapter.T_GROUP_STYLE3.equals(groupStyle)
					|| NewsGroupAdapter.T_GROUP_STYLE4.equals(groupStyle)
					|| NewsGroupAdapter.T_GROUP_STYLE5.equals(groupStyle)
					|| NewsGroupAdapter.T_GROUP_STYLE6.equals(groupStyle)) {// 如果是模版图
				NewsGroupAdapter pageAdapter = new NewsGroupAdapter(context);
				pageAdapter.setNewsGroup(group);
				pieces.add(pageAdapter);
				NewsSingleItemAdapter adapter = new NewsSingleItemAdapter(
						context);
				adapter.setItemsList(items);
				pieces.add(adapter);
			}
		}
	}
	/**
	 * 获取最大的ID
	 * */
	public String getMaxId() {
		String id = "";
		int total = getCount();
		if(total>0){
			ArrayList<ListAdapter> list =getPieces();
			// Only a trailing NewsSingleItemAdapter gives an id: its last Items entry, then the
			// last NewsItem in that entry's sub list. Any exception, such as an empty list, leaves
			// the returned id empty.
			ListAdapter adapter = list.get(pieces.size()-1);
			if(adapter instanceof NewsSingleItemAdapter){
				NewsSingleItemAdapter a = (NewsSingleItemAdapter) adapter; 
				try {
				Items itemT = (Items) a.getItemsList().get(a.getCount()-1);
				ArrayList<NewsItem> subs = itemT.getItems_sub();
				NewsItem item = subs.get(subs.size()-1);
				id = item.getId();
				} catch (Exception e) {
				}
			}
		}
		return id;
	}
}
