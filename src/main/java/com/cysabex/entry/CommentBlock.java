/*
 * A Comment that also carries two lists of Comment, reply_comment and comments_items; since it is
 * itself a Comment, a block can sit inside those lists.
 */
package com.cysabex.entry;

import java.util.ArrayList;

public class CommentBlock extends Comment{

	
	private static final long serialVersionUID = -4549352371646620404L;
	/**
	 * Both lists are null until set, because no constructor initializes them.
	 */
	private ArrayList<Comment> reply_comment;
	private ArrayList<Comment> comments_items;
	
	public ArrayList<Comment> getReply_comment() {
		return reply_comment;
	}
	public void setReply_comment(ArrayList<Comment> reply_comment) {
		this.reply_comment = reply_comment;
	}
	public ArrayList<Comment> getComments_items() {
		return comments_items;
	}
	public void setComments_items(ArrayList<Comment> comments_items) {
		this.comments_items = comments_items;
	}
	
}
