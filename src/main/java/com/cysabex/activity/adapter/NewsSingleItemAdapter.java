/*
 * Feeds a news list view with one row per Items entry, choosing a row layout from a style string
 * and handing the row building to a static template method for that layout. getItemViewType maps
 * the entry's own style, or the style of its first sub-item when its own is empty, onto one of the
 * int type constants. getView switches on that int and passes the recycled view, the entry, the
 * shared inflater, the image-on-Wi-Fi-only setting and the activity to the matching template. The
 * list is replaced as a whole through setItemsList. getViewTypeCount must stay above every int the
 * type mapping can return.
 */
package com.cysabex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysabex.activity.adapter.template.BaseType2Template;
import com.cysabex.activity.adapter.template.BaseType3Template;
import com.cysabex.activity.adapter.template.BaseType4Template;
import com.cysabex.activity.adapter.template.BaseType6Template;
import com.cysabex.activity.adapter.template.BaseType7Template;
import com.cysabex.activity.adapter.template.BaseType8Template;
import com.cysabex.activity.adapter.template.BaseTypeAudio2Template;
import com.cysabex.activity.adapter.template.BaseTypeLiveAndInterViewTemplate;
import com.cysabex.activity.adapter.template.LinkPicsType1Template;
import com.cysabex.activity.adapter.template.LinkPicsType2Template;
import com.cysabex.activity.adapter.template.Pic1Type10Template;
import com.cysabex.activity.adapter.template.Pic1Type11Template;
import com.cysabex.activity.adapter.template.Pic1Type12Template;
import com.cysabex.activity.adapter.template.Pic1Type1Template;
import com.cysabex.activity.adapter.template.Pic1Type2Template;
import com.cysabex.activity.adapter.template.Pic1Type3Template2;
import com.cysabex.activity.adapter.template.Pic1Type8Template;
import com.cysabex.activity.adapter.template.Pic1Type9Template;
import com.cysabex.activity.adapter.template.Pic2Type1Template;
import com.cysabex.activity.adapter.template.Pic2Type2Template;
import com.cysabex.activity.adapter.template.Pic3Type1Template;
import com.cysabex.activity.adapter.template.PicsTypeTemplate;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：单个新闻像从列表适配器
 */
public class NewsSingleItemAdapter extends BaseAdapter {

	/**
	 * Passed to every template as the host activity; it is also the source of the inflater and of
	 * the Wi-Fi image setting.
	 */
	private BaseActivity context;
	private List<Items> itemsList;
	/**
	 * Built once from the activity and shared by all templates, so each template can inflate its
	 * own row layout from it.
	 */
	private LayoutInflater inflater;
	/**
	 * Read once in the constructor, so a later change to the Wi-Fi image setting does not reach
	 * the rows of this adapter.
	 */
	private boolean isOnlyWifi;

	// 根据news_sub的style字段顺序下载的模板ID
	public static final int BASE_TYPE1 = 0; // 基础类型1
	public static final int BASE_TYPE2 = 1; // 基础类型2
	public static final int BASE_TYPE3 = 2; // 基础类型3
	public static final int BASE_TYPE4 = 3; // 基础类型4
	public static final int BASE_TYPE5 = 4; // 基础类型5
	public static final int PIC1_TYPE1 = 7; // 一张图片类型1(视频
											// 关键字：体育，其他类型进入另外的详情)
	public static final int PIC1_TYPE2 = 8; // 一张图片类型2
	public static final int PIC1_TYPE3 = 9; // 一张图片类型3（B模板： 汇聚全网）
	public static final int PIC1_TYPE6 = 10; // 一张图片类型6
	public static final int PIC1_TYPE7 = 11; // 一张图片类型7
	public static final int PIC1_TYPE8 = 12; // 一张图片类型8
	public static final int PIC1_TYPE9 = 13; // 一张图片类型9
	public static final int PIC1_TYPE10 = 14; // 一张图片类型10
	public static final int PIC1_TYPE11 = 15; // 一张图片类型11(新闻列表右侧图)
    public static final int PIC1_TYPE12 = 26; // 一张图片类型12(订阅列表页面的一栏一个带有右侧视频模板的布局)
	public static final int PIC2_TYPE1 = 16; // 两张图片类型1（AB 模板）
	public static final int PIC2_TYPE2 = 17; // 两张图片类型2
	public static final int PIC3_TYPE1 = 18; // 三张图片类型1
	public static final int PIC3_TYPE2 = 19; // 三张图片类型2
	public static final int PICS_TYPE1 = 20; // 三张宫格图类型1（宫格A 模板三大会专题）
	public static final int PICS_TYPE2 = 21; // 三张宫格图类型2
	public static final int PICS_TYPE3 = 22; // 三张宫格图类型3（代表委员】
	public static final int PICS_TYPE4 = 23; // 四张宫格图类型4
	public static final int PICS_TYPE5 = 24; // 四张宫格图类型5
	public static final int PICS_TYPE6 = 25; // 四张宫格图类型6
	public static final int BASE_TYPE6 = 5; // 两栏基础类型6（半圆形头像样式）
	public static final int BASE_TYPE7 = 6; // 首次访问时候的图片加文字的独立样式（新闻文章列表）

    public static final int BASE_TYPE8 = 27; // 基础模板（单图）

	public static final int PIC1_TYPE18 = 30; // 一张图片类型18(新闻列表页面的上下图模式的下图是音频模式)
	public static final int PIC1_TYPE19 = 31; // 一张图片类型19(新闻列表页面的上下图模式的下图是直播或是访谈模式)
	/**
	 * Handed to the list view as the number of view types. Every type the mapping returns is below
	 * 33, the largest being PIC1_TYPE19 at 31, as the list view requires of a type index.
	 */
	public static final int SINGLE_ITEM_TOTAL_NUMS = 33; // 单个新闻列表中新闻的模式的总数量

	/* 链接的类型 */
	public static final int LINKPICS_TYPE1 = 28; // 链接4图模式
	public static final int LINKPICS_TYPE2 = 29; // 链接3图模式

	// 根据news_sub的style字段顺序下载的模板的String类型值
	public static final String L_BASE_TYPE1 = "list_base_type1"; // 基础类型1
	/**
	 * These strings are compared exactly, with String.equals, against the style fields of entries
	 * and sub-items in getItemViewType.
	 */
	public static final String L_BASE_TYPE2 = "list_base_type2"; // 基础类型2
	public static final String L_BASE_TYPE3 = "list_base_type3"; // 基础类型3
	public static final String L_BASE_TYPE4 = "list_base_type4"; // 基础类型4
	public static final String L_BASE_TYPE5 = "list_base_type5"; // 基础类型5
	public static final String L_PIC1_TYPE1 = "list_pic1_type1"; // 一张图片类型1（视频
																	// 关键字：体育，其他类型进入另外的详情）
	public static final String L_PIC1_TYPE2 = "list_pic1_type2"; // 一张图片类型2
	public static final String L_PIC1_TYPE3 = "list_pic1_type3"; // 一张图片类型3（B模板 汇聚全网）
	public static final String L_PIC1_TYPE8 = "list_pic1_type8"; // 一张图片类型8
	public static final String L_PIC1_TYPE9 = "list_pic1_type9"; // 一张图片类型9
	public static final String L_PIC1_TYPE10 = "list_pic1_type10"; // 一张图片类型10
	public static final String L_PIC1_TYPE11 = "list_pic1_type11"; // 一张图片类型11(新闻列表右侧图文模式布局)
    public static final String L_PIC1_TYPE12 = "list_pic1_type12"; // 一张图片类型12(订阅列表页面的一栏一个带有右侧视频模板的布局)
	public static final String L_PIC2_TYPE1 = "list_pic2_type1"; // 两张图片类型1
	public static final String L_PIC2_TYPE2 = "list_pic2_type2"; // 两张图片类型2
	public static final String L_PIC3_TYPE1 = "list_pic3_type1"; // 三张图片类型1
	public static final String L_PIC3_TYPE2 = "list_pic3_type2"; // 三张图片类型2
	public static final String L_PICS_TYPE1 = "list_pics_type1"; // 三张宫格图类型1（三大会专题）
	public static final String L_PICS_TYPE2 = "list_pics_type2"; // 三张宫格图类型2
	public static final String L_PICS_TYPE3 = "list_pics_type3"; // 三张宫格图类型3
	public static final String L_PICS_TYPE4 = "list_pics_type4"; // 4张宫格图类型4
	public static final String L_PICS_TYPE5 = "list_pics_type5"; // 4张宫格图类型5
	public static final String L_PICS_TYPE6 = "list_pics_type6"; // 4张宫格图类型6
	public static final String L_BASE_TYPE6 = "list_base_type6"; // 两栏基础类型6
	public static final String L_BASE_TYPE7 = "list_base_type7"; // 首次访问时候的图片加文字的独立样式（新闻文章列表）
    public static final String L_BASE_TYPE8 = "list_base_type8"; // 基础类型8（单图）
	public static final String L_LINKPICS_TYPE1 = "list_linkpics_type1"; // 链接四图模式
	public static final String L_LINKPICS_TYPE2 = "list_linkpics_type2"; // 链接三图模式
	public static final String L_PIC1_TYPE18 = "list_pic1_type18"; // 新闻列表的上下排列中的下图是音频文件形式的是这个模式
	public static final String L_PIC1_TYPE19 = "list_pic1_type19"; // 新闻列表的上下排列中的下图是直播或是访谈模式的是这个模式

	public NewsSingleItemAdapter(BaseActivity context) {
		this.context = context;
		// Starts empty so getCount and the list view work before setItemsList has supplied data.
		itemsList = new ArrayList<Items>();
		inflater = LayoutInflater.from(context);
		isOnlyWifi = SettingManager.getWifiDownloadImage(context);
	}

	@Override
	public int getCount() {
		// Reports no rows when CheckUtils finds the list empty, so an adapter given an empty list
		// draws nothing.
		return CheckUtils.isEmptyList(itemsList) ? 0 : itemsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Items entry itself; the position must be below getCount or List.get throws.
		return itemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The list view recycles rows per view type, so the convertView handed in was built by the
		// same template this type selects, and that template can reuse it.
		int type = getItemViewType(position);
		Items items = itemsList.get(position);
		switch (type) {
		// BASE_TYPE1 is also the fallback of getItemViewType, so any unrecognised style is drawn
		// with the base type 2 template.
		case BASE_TYPE1:
		case BASE_TYPE2:
			view = BaseType2Template
					.getBaseType2View(convertView, items, inflater, isOnlyWifi, context);
			break;
		case BASE_TYPE3:
			// 一栏带圆角图片模板
			view = BaseType3Template.getBaseType3View(convertView, items, inflater, isOnlyWifi,
					context);
			break;
		case BASE_TYPE5:
		case BASE_TYPE4:
			// 视频独立模板
			view = BaseType4Template
					.getBaseType4View(convertView, items, inflater, isOnlyWifi, context);
			break;
		case BASE_TYPE6:
			view = BaseType6Template
					.getBaseType6View(convertView, items, inflater, isOnlyWifi, context);
			break;
		case BASE_TYPE7:
			view = BaseType7Template
					.getBaseType7View(convertView, items, inflater, context);
			break;
		case PIC1_TYPE3:
			view = Pic1Type3Template2.getView(convertView, items, inflater, context);
			break;
		case PIC1_TYPE8:
			view = Pic1Type8Template.getPic1Type8(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC1_TYPE9:
			view = Pic1Type9Template.getPic1Type9(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC1_TYPE10:
			view = Pic1Type10Template.getPic1Type10(convertView, items, inflater, isOnlyWifi,
					context);
			break;
		case PIC1_TYPE11:
			view = Pic1Type11Template.getPic1Type11(convertView, items, inflater, isOnlyWifi,
					context);
			break;
        case PIC1_TYPE12:
            view = Pic1Type12Template.getPic1Type12(convertView, items, inflater, context, isOnlyWifi);
            break;
		case PIC1_TYPE1:
			view = Pic1Type1Template.getPic1Type1(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC1_TYPE2:
			view = Pic1Type2Template.getPic1Type2(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC2_TYPE1:
			view = Pic2Type1Template.getPic2Type1(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC2_TYPE2:
			view = Pic2Type2Template.getPic2Type2(convertView, items, inflater, isOnlyWifi, context);
			break;
		// Both three-picture styles share one template, as do the six grid styles below.
		case PIC3_TYPE1:
		case PIC3_TYPE2:
			view = Pic3Type1Template.getPic3Type1(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PICS_TYPE1:
		case PICS_TYPE2:
		case PICS_TYPE3:
		case PICS_TYPE4:
		case PICS_TYPE5:
		case PICS_TYPE6:
			view = PicsTypeTemplate
					.getPicsType(convertView, items, inflater, isOnlyWifi, context);
			break;
		case LINKPICS_TYPE1:
			view = LinkPicsType1Template
					.getPicsType(convertView, items, inflater, isOnlyWifi, context);
			break;
		case LINKPICS_TYPE2:
			view = LinkPicsType2Template.getPicsType(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC1_TYPE18:
			view = BaseTypeAudio2Template.getView(convertView, items, inflater, isOnlyWifi, context);
			break;
		case PIC1_TYPE19:
			view = BaseTypeLiveAndInterViewTemplate.getView(convertView, items, inflater, isOnlyWifi, context);
			break;
        case BASE_TYPE8:
            view = BaseType8Template.getBaseType8View(convertView, items, inflater, context);
            break;
		}
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: an entry with an empty style whose first sub-item has style list_pic3_type2
		// yields PIC3_TYPE2 (19) and is drawn by Pic3Type1Template. An entry with style
		// list_pic1_type1 takes the main-style branch, matches none of its strings and falls to
		// BASE_TYPE1.
		Items items = itemsList.get(position);
		String items_style = items.getStyle();
		/**
		 * 没有主style时按items_sub第一条的style取模板类型，否则按主style取模板类型；
		 * 都不匹配时返回基础类型1
		 */
		if (CheckUtils.isEmptyStr(items_style)) {
			// Only the first sub-item is consulted; the cast requires items_sub to be non-empty
			// and to hold NewsItem objects.
			NewsItem newsItem = (NewsItem) items.getItems_sub().get(0);
			String items_sub_style = newsItem.getStyle();
			if (L_BASE_TYPE1.equals(items_sub_style)) {
				return BASE_TYPE1;
			} else if (L_BASE_TYPE2.equals(items_sub_style)) {
				return BASE_TYPE2;
			} else if (L_BASE_TYPE3.equals(items_sub_style)) {
				return BASE_TYPE3;
			} else if (L_BASE_TYPE4.equals(items_sub_style)) {
				return BASE_TYPE4;
			} else if (L_BASE_TYPE5.equals(items_sub_style)) {
				return BASE_TYPE5;
			} else if (L_BASE_TYPE7.equals(items_sub_style)) {
				return BASE_TYPE7;
            } else if (L_BASE_TYPE8.equals(items_sub_style)) {
                return BASE_TYPE8;
			} else if (L_PIC1_TYPE1.equals(items_sub_style)) {
				return PIC1_TYPE1;
			} else if (L_PIC1_TYPE2.equals(items_sub_style)) {
				return PIC1_TYPE2;
			} else if (L_PIC1_TYPE8.equals(items_sub_style)) {
				return PIC1_TYPE8;
			} else if (L_PIC1_TYPE9.equals(items_sub_style)) {
				return PIC1_TYPE9;
			} else if (L_PIC1_TYPE10.equals(items_sub_style)) {
				return PIC1_TYPE10;
			} else if (L_PIC1_TYPE11.equals(items_sub_style)) {
				return PIC1_TYPE11;
            } else if (L_PIC1_TYPE12.equals(items_sub_style)) {
                return PIC1_TYPE12;
			} else if (L_PIC1_TYPE18.equals(items_sub_style)) {
				return PIC1_TYPE18;
			} else if (L_PIC1_TYPE19.equals(items_sub_style)) {
				return PIC1_TYPE19;
			} else if (L_PIC3_TYPE1.equals(items_sub_style)) {
				return PIC3_TYPE1;
			} else if (L_PIC3_TYPE2.equals(items_sub_style)) {
				return PIC3_TYPE2;
			} else if (L_PICS_TYPE1.equals(items_sub_style)) {
				return PICS_TYPE1;
			} else if (L_PICS_TYPE2.equals(items_sub_style)) {
				return PICS_TYPE2;
			} else if (L_PICS_TYPE3.equals(items_sub_style)) {
				return PICS_TYPE3;
			} else if (L_PICS_TYPE4.equals(items_sub_style)) {
				return PICS_TYPE4;
			} else if (L_PICS_TYPE5.equals(items_sub_style)) {
				return PICS_TYPE5;
			} else if (L_PICS_TYPE6.equals(items_sub_style)) {
				return PICS_TYPE6;
			}
		} else {
			// A non-empty main style is checked only against this shorter set of group layouts;
			// sub-item styles such as list_pic1_type1 are not recognised here.
			if (L_PIC1_TYPE3.equals(items_style)) {
				return PIC1_TYPE3;
            } else if (L_PIC1_TYPE12.equals(items_style)) {
                return PIC1_TYPE12;
			} else if (L_PIC2_TYPE1.equals(items_style)) {
				return PIC2_TYPE1;
			} else if (L_PIC2_TYPE2.equals(items_style)) {
				return PIC2_TYPE2;
			} else if (L_BASE_TYPE6.equals(items_style)) {
				return BASE_TYPE6;
			} else if (L_LINKPICS_TYPE1.equals(items_style)) {
				return LINKPICS_TYPE2;
			} else if (L_LINKPICS_TYPE2.equals(items_style)) {
				return LINKPICS_TYPE1;
			}
		}
		// Reached when neither branch matched, including a null sub-item style, since equals
		// against null is false.
		return BASE_TYPE1;
	}

	@Override
	public int getViewTypeCount() {
		return SINGLE_ITEM_TOTAL_NUMS;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must notify
	 * the list view afterwards. The adapter keeps and reads the caller's list directly.
	 */
	public void setItemsList(List<Items> list) {
		this.itemsList = list;
	}

	/**
	 * Returns the live list, so edits made through it show up at the next notify.
	 */
	public List<Items> getItemsList() {
		return itemsList;
	}

}
