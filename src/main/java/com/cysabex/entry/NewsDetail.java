/*
 * Holds a detail's id, title, content and live_type as strings, plus an Article with the full
 * body. id, title and content have setters. live_type and article have only getters, so only
 * reflection such as deserialization fills them, and article may be null.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A news item's detail; for a live room (news type 9) its title, introduction and live type ("4" when the live is its comments).
 */
public class NewsDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	private String live_type;
	private Article article;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLive_type() {
		return live_type;
	}

	public Article getArticle() {
		return article;
	}
}
