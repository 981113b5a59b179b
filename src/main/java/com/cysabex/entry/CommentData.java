/*
 * Serializable top level of a comment payload: a count kept as a string, and two lists of
 * CommentBlock named live and newcomments.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentData implements Serializable {

	
	private static final long serialVersionUID = -8179633093899621186L;
	
	/**
	 * Stored as text, so callers must parse it before using it as a number; it is null until set.
	 */
	private String count;
	private ArrayList<CommentBlock> live;
	private ArrayList<CommentBlock> newcomments;
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public ArrayList<CommentBlock> getLive() {
		return live;
	}
	public void setLive(ArrayList<CommentBlock> live) {
		this.live = live;
	}
	public ArrayList<CommentBlock> getNewcomments() {
		return newcomments;
	}
	public void setNewcomments(ArrayList<CommentBlock> newcomments) {
		this.newcomments = newcomments;
	}
	
}
