/*
 * Carries a question and its reply as strings; the times are not parsed. The id, title, question
 * text and time, and user name have setters for building or editing one. The type, official,
 * organization and reply fields have only getters, so only reflection such as deserialization
 * fills them.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A question to officials and its reply, as the ask API sends it.
 */
public class Ask implements Serializable {
	/**
	 * Java serialization compares this value on reading; changing it makes copies written with the
	 * old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String questionContent;
	private String questionTime;
	private String userName;
	private String typeName;
	private String governmentName;
	private String organization;
	private String replyContent;
	private String replyTime;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getGovernmentName() {
		return governmentName;
	}

	public String getOrganization() {
		return organization;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyTime() {
		return replyTime;
	}
}
