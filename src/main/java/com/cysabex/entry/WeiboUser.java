/*
 * Author profile of a Weibo post. The counts are kept as strings exactly as set, so callers must
 * parse them before any arithmetic. screen_name, favourites_count and avatar_hd have setters only;
 * id and the follower, friend and statuses counts can also be read.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The author of a Weibo post.
 */
public class WeiboUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String screen_name;
	private String followers_count;
	private String friends_count;
	private String statuses_count;
	private String favourites_count;
	private String avatar_hd;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getFollowers_count() {
		return followers_count;
	}

	public void setFollowers_count(String followers_count) {
		this.followers_count = followers_count;
	}

	public String getFriends_count() {
		return friends_count;
	}

	public void setFriends_count(String friends_count) {
		this.friends_count = friends_count;
	}

	public String getStatuses_count() {
		return statuses_count;
	}

	public void setStatuses_count(String statuses_count) {
		this.statuses_count = statuses_count;
	}

	public void setFavourites_count(String favourites_count) {
		this.favourites_count = favourites_count;
	}

	public void setAvatar_hd(String avatar_hd) {
		this.avatar_hd = avatar_hd;
	}
}
