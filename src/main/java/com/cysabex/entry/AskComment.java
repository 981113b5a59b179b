/*
 * Serializable wrapper around a list of AskCommentItem entries.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class AskComment implements Serializable {

	private static final long serialVersionUID = -7915114928665599421L;
	private ArrayList<AskCommentItem> comments_items;

	public AskComment() {
	}

	/**
	 * Returns the stored list itself, which is null until setComments_items is called, since the
	 * constructor sets nothing.
	 */
	public ArrayList<AskCommentItem> getComments_items() {
		return comments_items;
	}

	public void setComments_items(ArrayList<AskCommentItem> comments_items) {
		this.comments_items = comments_items;
	}
	
	
	
}
