/*
 * Holds one article as read-only values: there are no setters, so its fields are filled only from
 * inside the class or by reflection, as deserializers do. medias lists the article's pictures,
 * audio and video as Media items and is null when nothing filled it.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.List;

/**
 * The article of a news detail.
 */
public class Article implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String summary;
	private String cover;
	private String type;
	private String time;
	private String source;
	private String redirect_url;
	private String share_url;
	private String content;
	private List<Media> medias;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getCover() {
		return cover;
	}

	public String getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	public String getSource() {
		return source;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public List<Media> getMedias() {
		return medias;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getContent() {
		return content;
	}
}
