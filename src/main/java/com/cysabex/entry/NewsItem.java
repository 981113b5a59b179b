/*
 * Holds every value a list row might show, all as raw strings: ids, texts, cover, author, source,
 * time and start date, type and several style codes, redirect type and URL, reply department,
 * status fields, and counts such as pic_num, join_count and total_nums. Nothing here parses or
 * checks these values, so counts must be converted before arithmetic and style codes compared as
 * text. Three lists come with the item: medias as Media entries, nums as Num counts and right_icon
 * as RightIcon entries, each null when absent. All fields are read-only and filled from outside
 * the class's methods.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.List;

/**
 * A news item of a list group (Gson names from the getters): what it shows and where a click leads by its type.
 */
public class NewsItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String tagid;
	private String title;
	private String description;
	private String cover;
	private String author;
	private String source;
	private String time;
	private String start_date;
	private String type;
	private String style;
	private String title_style;
	private String time_style;
	private String q_style;
	private String redirect_type;
	private String redirect_url;
	private String reply_dep;
	private String status;
	private String status_code;
	private String status_icon;
	private String status_name;
	private String pic_num;
	private String join_count;
	private String total_nums;
	private List<Media> medias;
	/**
	 * Each Num pairs a type with its count, so a particular count is found by matching nums_type.
	 */
	private List<Num> nums;
	private List<RightIcon> right_icon;

	public String getId() {
		return id;
	}

	public String getTagid() {
		return tagid;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getCover() {
		return cover;
	}

	public String getAuthor() {
		return author;
	}

	public String getSource() {
		return source;
	}

	public String getTime() {
		return time;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getType() {
		return type;
	}

	public String getStyle() {
		return style;
	}

	public String getTitle_style() {
		return title_style;
	}

	public String getTime_style() {
		return time_style;
	}

	public String getQ_style() {
		return q_style;
	}

	public String getRedirect_type() {
		return redirect_type;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public String getReply_dep() {
		return reply_dep;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_code() {
		return status_code;
	}

	public String getStatus_icon() {
		return status_icon;
	}

	public String getStatus_name() {
		return status_name;
	}

	public String getPic_num() {
		return pic_num;
	}

	public String getJoin_count() {
		return join_count;
	}

	public String getTotal_nums() {
		return total_nums;
	}

	public List<Media> getMedias() {
		return medias;
	}

	public List<Num> getNums() {
		return nums;
	}

	public List<RightIcon> getRight_icon() {
		return right_icon;
	}
}
