/*
 * Serializable option of a survey: an id, a title and a count, all strings, with a toString
 * listing them.
 */
package com.cysabex.entry;

import java.io.Serializable;

public class SurveyChoice implements Serializable{

	private static final long serialVersionUID = 3335275212256339102L;
	private String poll_id;
	private String poll_title;
	/**
	 * The count is text, so summing or comparing counts needs parsing first.
	 */
	private String poll_count;
	/**
	 * Every field starts as an empty string rather than null.
	 */
	public SurveyChoice()
	{
		poll_id = "";
		poll_title = "";
		poll_count = "";
	}
	public String getPoll_id() {
		return poll_id;
	}
	public void setPoll_id(String poll_id) {
		this.poll_id = poll_id;
	}
	public String getPoll_title() {
		return poll_title;
	}
	public void setPoll_title(String poll_title) {
		this.poll_title = poll_title;
	}
	public String getPoll_count() {
		return poll_count;
	}
	public void setPoll_count(String poll_count) {
		this.poll_count = poll_count;
	}
	@Override
	public String toString() {
		return "SurveyChoice [poll_id=" + poll_id + ", poll_title="
				+ poll_title + ", poll_count=" + poll_count + "]";
	}
	
}
