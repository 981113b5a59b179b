/*
 * Serializable wrapper around a list of NewsComment, whose toString prints the list using each
 * element's own toString.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentGroup implements Serializable{

	
	private static final long serialVersionUID = -8770135991547796093L;
	private ArrayList<NewsComment> comments_items;
	
	public ArrayList<NewsComment> getComments_items() {
		return comments_items;
	}
	
	public void setComments_items(ArrayList<NewsComment> comments_items) {
		this.comments_items = comments_items;
	}

	/**
	 * Prints "null" for the list when it has not been set.
	 */
	@Override
	public String toString() {
		return "CommentGroup [comments_items=" + comments_items + "]";
	}
	
	
}
