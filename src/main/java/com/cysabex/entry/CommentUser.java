/*
 * Holds the author's id, name, avatar and type as strings. Name and avatar can be changed, while
 * user_id and user_type have only getters, so only reflection such as deserialization fills them.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The user who wrote a comment: name, avatar and user type (ADMIN, GUEST or HOST in a live room).
 */
public class CommentUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String name;
	private String avatar;
	private String user_type;

	public String getUser_id() {
		return user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUser_type() {
		return user_type;
	}
}
