/*
 * Describes one media entry by its type string, preview image URL, source URL, times and order,
 * all strings with getters only. times and order are text, so convert them before any numeric use.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A picture, audio or video of a news item or article.
 */
public class Media implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private String img_url;
	private String source_url;
	private String times;
	private String order;

	public String getType() {
		return type;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getSource_url() {
		return source_url;
	}

	public String getTimes() {
		return times;
	}

	public String getOrder() {
		return order;
	}
}
