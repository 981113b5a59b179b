/*
 * Shows one NewsGroup as a single row whose layout depends on the group's style string.
 * getItemViewType maps the six style strings to types 0 to 5, and getView hands the view to a
 * template class. Styles 3 and 6 share one template, and styles 4 and 5 share another.
 * MergeAdapter uses the same style strings to decide which groups get this adapter.
 */
package com.cysabex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysabex.activity.adapter.template.GroupStyle1Template;
import com.cysabex.activity.adapter.template.GroupStyle2Template;
import com.cysabex.activity.adapter.template.GroupStyle3Template;
import com.cysabex.activity.adapter.template.GroupStyle4Template;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.NewsGroup;
import com.cysabex.manager.SettingManager;

/**
 * 新闻分组的adapter主要用于处理News展示调用哪种布局
 * */
public class NewsGroupAdapter extends BaseAdapter {

	private NewsGroup newsGroup;
	
	private BaseActivity context;
	
	private LayoutInflater inflater;
	
	private boolean isOnlyWifi;

	// 组样式1
	public final static String T_GROUP_STYLE1 = "group_style1";
	// 组样式2
	public final static String T_GROUP_STYLE2 = "group_style2";
	// 组样式3
	public final static String T_GROUP_STYLE3 = "group_style3";
	// 组样式4
	public final static String T_GROUP_STYLE4 = "group_style4";
	// 组样式5
	public final static String T_GROUP_STYLE5 = "group_style5";
	// 组样式6
	public final static String T_GROUP_STYLE6 = "group_style6";

	/**
	 * These numbers double as view types, so they must stay within 0 to GROUP_TOTAL_NUMS - 1.
	 */
	public final static int GROUP_STYLE1 = 0;
	public final static int GROUP_STYLE2 = 1;
	public final static int GROUP_STYLE3 = 2;
	public final static int GROUP_STYLE4 = 3;
	public final static int GROUP_STYLE5 = 4;
	public final static int GROUP_STYLE6 = 5;
	// 模版的集合数量
	public static final int GROUP_TOTAL_NUMS = 6;
	
	public NewsGroupAdapter(BaseActivity context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		isOnlyWifi =SettingManager.getWifiDownloadImage(context);
	}
	
	@Override
	public int getCount() {
		// A group that is set yields exactly one row; with no group the adapter is empty.
		if (newsGroup != null) {
			return 1;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return newsGroup;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A group with style group_style5 gives type 4 and is drawn by GroupStyle4Template, the
		// same as group_style4.
		int type = getItemViewType(position);
		switch (type) {
		case GROUP_STYLE1:
			view = GroupStyle1Template.getGroupStyle1View(convertView,
					newsGroup, inflater, context);
			break;
		case GROUP_STYLE2:
			view = GroupStyle2Template.getGroupStyle2View(convertView,
					newsGroup, inflater, context);
			break;
		case GROUP_STYLE3:
		case GROUP_STYLE6:
			view = GroupStyle3Template.getGroupStyle3View(convertView,
					newsGroup, inflater);
			break;
		case GROUP_STYLE4:
		case GROUP_STYLE5:
			view = GroupStyle4Template.getGroupStyle4View(convertView,
					newsGroup, inflater, context);
			break;
		}
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads newsGroup without a null check, so it relies on being called only when a group is
		// set, as getView is when getCount is 1. A null or unknown style stays 0 and is drawn as
		// style 1.
		int type = 0;
		String style = newsGroup.getGroup_style();
		if (T_GROUP_STYLE1.equals(style)) {
			type = GROUP_STYLE1;
		} else if (T_GROUP_STYLE2.equals(style)) {
			type = GROUP_STYLE2;
		} else if (T_GROUP_STYLE3.equals(style)) {
			type = GROUP_STYLE3;
		} else if (T_GROUP_STYLE4.equals(style)) {
			type = GROUP_STYLE4;
		} else if (T_GROUP_STYLE5.equals(style)) {
			type = GROUP_STYLE5;
		} else if (T_GROUP_STYLE6.equals(style)) {
			type = GROUP_STYLE6;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Six types, one per style number, even though only four templates draw them.
		return GROUP_TOTAL_NUMS;
	}
	/**
	 * 获取该模版的数据
	 * */
	public NewsGroup getNewsGroup() {
		return newsGroup;
	}
	/**
	 * 设置该模版的数据
	 * */
	public void setNewsGroup(NewsGroup newsGroup) {
		// Doesn't notify, so set the group before the adapter is shown, as MergeAdapter does right
		// after construction.
		this.newsGroup = newsGroup;
	}
	
}
