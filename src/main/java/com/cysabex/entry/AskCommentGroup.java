/*
 * Wraps the list of AskComment entries in the field newcomments; the getter returns the stored
 * list itself, or null when it is unset.
 */
package com.cysabex.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The follow-up comments of a question ("data" of the comment list).
 */
public class AskCommentGroup implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<AskComment> newcomments;

	public ArrayList<AskComment> getNewcomments() {
		return newcomments;
	}

	public void setNewcomments(ArrayList<AskComment> newcomments) {
		this.newcomments = newcomments;
	}
}
