/*
 * Record of one Weibo post, flattened for storage. The reposted post is kept as retweeted_status_*
 * strings beside the post's own fields rather than as a nested object, and the author is a
 * WeiboUser. Several fields, such as created_at and some picture addresses, have setters but no
 * getters here.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * A Weibo post: text, source, pictures, the post it reposts and its counts; kept with LitePal.
 */
public class WeiboContent extends DataSupport implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The post's id, kept as text rather than as a number.
	 */
	private String idstr;
	private String created_at;
	private String text;
	private String source;
	/**
	 * The post's picture addresses as a list, held beside the single thumbnail_pic, bmiddle_pic
	 * and original_pic strings.
	 */
	private List<String> pic_urls;
	private String thumbnail_pic;
	private String bmiddle_pic;
	private String original_pic;
	/**
	 * First of the flattened fields of the reposted post; each stays null unless set.
	 */
	private String retweeted_status_content;
	private String retweeted_status_screen_name;
	private String retweeted_status_thumbnail_pic;
	private String retweeted_status_bmiddle_pic;
	private String retweeted_status_original_pic;
	/**
	 * The counts are ints, so they read 0 until set.
	 */
	private int reposts_count;
	private int comments_count;
	/**
	 * Author of the post; null unless set.
	 */
	private WeiboUser user;

	public String getIdstr() {
		return idstr;
	}

	public void setIdstr(String idstr) {
		this.idstr = idstr;
	}

	/**
	 * Write-only here: created_at has no getter.
	 */
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public List<String> getPic_urls() {
		return pic_urls;
	}

	public void setPic_urls(List<String> pic_urls) {
		this.pic_urls = pic_urls;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public String getBmiddle_pic() {
		return bmiddle_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	public String getRetweeted_status_content() {
		return retweeted_status_content;
	}

	public void setRetweeted_status_content(String retweeted_status_content) {
		this.retweeted_status_content = retweeted_status_content;
	}

	public String getRetweeted_status_screen_name() {
		return retweeted_status_screen_name;
	}

	public void setRetweeted_status_screen_name(String retweeted_status_screen_name) {
		this.retweeted_status_screen_name = retweeted_status_screen_name;
	}

	public void setRetweeted_status_thumbnail_pic(String retweeted_status_thumbnail_pic) {
		this.retweeted_status_thumbnail_pic = retweeted_status_thumbnail_pic;
	}

	public void setRetweeted_status_bmiddle_pic(String retweeted_status_bmiddle_pic) {
		this.retweeted_status_bmiddle_pic = retweeted_status_bmiddle_pic;
	}

	public void setRetweeted_status_original_pic(String retweeted_status_original_pic) {
		this.retweeted_status_original_pic = retweeted_status_original_pic;
	}

	public int getReposts_count() {
		return reposts_count;
	}

	public void setReposts_count(int reposts_count) {
		this.reposts_count = reposts_count;
	}

	public int getComments_count() {
		return comments_count;
	}

	public void setComments_count(int comments_count) {
		this.comments_count = comments_count;
	}

	public WeiboUser getUser() {
		return user;
	}

	public void setUser(WeiboUser user) {
		this.user = user;
	}
}
