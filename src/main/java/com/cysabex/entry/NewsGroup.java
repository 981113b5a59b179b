/*
 * Describes a list group through strings only. Its title and topic title have setters; its name,
 * style, link, link type and left and right icons are read-only. The style and link type stay raw
 * text and are never interpreted here. items holds the group's entries as Items and is null when
 * unset.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a news list: its style, heading, links and items.
 */
public class NewsGroup implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String topicTitle;
	private String group_name;
	private String group_style;
	private String group_link;
	private String group_link_type;
	private String group_left_ico;
	private String group_right_ico;
	private List<Items> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getGroup_style() {
		return group_style;
	}

	public String getGroup_link() {
		return group_link;
	}

	public String getGroup_link_type() {
		return group_link_type;
	}

	public String getGroup_left_ico() {
		return group_left_ico;
	}

	public String getGroup_right_ico() {
		return group_right_ico;
	}

	public List<Items> getItems() {
		return items;
	}
}
