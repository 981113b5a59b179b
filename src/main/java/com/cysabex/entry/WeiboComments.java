/*
 * Pairs a comment's text with the commenter's name. Both are plain strings with setters, and
 * either is null until set.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A comment on a Weibo post: its text and the commenter's name.
 */
public class WeiboComments implements Serializable {
	private static final long serialVersionUID = 1L;
	private String text;
	private String userName;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
