/*
 * Channel record that Gson fills from the channel lists and that LitePal can store, with children
 * nesting sub-channels of the same type. Lists of channels sort by ordercol, isSelected keeps the
 * bar's selection, and clone gives a shallow copy.
 */
package com.cysabex.entry;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A news channel of the older version's channel bar, kept with LitePal.
 */
public class TopChannel extends DataSupport implements Serializable, Cloneable, Comparable<TopChannel> {
	private String tagid;
	private String name;
	private String parent_id;
	private String category_id;
	private String e_name;
	private String name_extend;
	private String menu_type;
	private String menu_children_show_type;
	private String redirect_url;
	private String img_url;
	private String avatar;
	private String click_avatar;
	/**
	 * Place in the bar, ascending: orders 3, 1, 2 sort as 1, 2, 3.
	 */
	private int ordercol;
	/**
	 * Selection state for the bar; its setter is named setSelected.
	 */
	private boolean isSelected;
	private List<TopChannel> children;

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getE_name() {
		return e_name;
	}

	public String getName_extend() {
		return name_extend;
	}

	public String getMenu_type() {
		return menu_type;
	}

	public String getMenu_children_show_type() {
		return menu_children_show_type;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getClick_avatar() {
		return click_avatar;
	}

	public int getOrdercol() {
		return ordercol;
	}

	public void setOrdercol(int ordercol) {
		this.ordercol = ordercol;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	public List<TopChannel> getChildren() {
		return children;
	}

	/** Channels sort by their place in the bar. */
	@Override
	public int compareTo(TopChannel other) {
		// Integer.compare cannot overflow the way ordercol - other.ordercol could, for example
		// Integer.MIN_VALUE against 1. Equal orders give 0.
		return Integer.compare(ordercol, other.ordercol);
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies only the fields, so the copy shares the children list with this
			// channel.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
}
