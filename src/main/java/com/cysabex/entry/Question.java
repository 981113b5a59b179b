/*
 * Carries a question's id, title, text, time and status as strings; the time and status are not
 * parsed. Every field except status has a setter, so only reflection such as deserialization fills
 * status, and it may be null.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * One of the user's own questions as "my questions" lists it.
 */
public class Question implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String questionContent;
	private String questionTime;
	private String status;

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

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	public String getStatus() {
		return status;
	}
}
