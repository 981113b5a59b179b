/*
 * Holds one entry's text, its time as an unparsed string and its author as a CommentUser; all
 * three are mutable, and any may be null.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * One follow-up question or answer under a question.
 */
public class AskCommentItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private String time;
	private CommentUser user;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public CommentUser getUser() {
		return user;
	}

	public void setUser(CommentUser user) {
		this.user = user;
	}
}
