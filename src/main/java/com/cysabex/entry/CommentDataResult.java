/*
 * Pairs a Result with a CommentData payload; each is null until set or filled, and the setters
 * replace them whole.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A live or comment answer: its result and its data.
 */
public class CommentDataResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Result result;
	private CommentData data;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public CommentData getData() {
		return data;
	}

	public void setData(CommentData data) {
		this.data = data;
	}
}
