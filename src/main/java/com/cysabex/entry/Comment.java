/*
 * Carries one comment's id, text, image, area, like count and two time strings, each kept exactly
 * as received and none parsed, so like_num must be converted before any arithmetic. Every field
 * has a getter and a setter, so a comment can also be built locally. user holds the author as a
 * CommentUser.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * One comment of a live room or a chat, with its user; ids and counts are strings, as the server sends them.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String comment_id;
	private String content;
	private String image;
	private String area;
	private String like_num;
	private String time;
	private String timestamp;
	private CommentUser user;

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getLike_num() {
		return like_num;
	}

	public void setLike_num(String like_num) {
		this.like_num = like_num;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public CommentUser getUser() {
		return user;
	}

	public void setUser(CommentUser user) {
		this.user = user;
	}
}
