/*
 * Holds an account's follower, friend and status counts, picture URL and following flag. All five
 * fields can be set, but only the three counts can be read back.
 */
package com.cysabex.activity.mypub;

/**
 * The Weibo account's counts, picture and whether it is followed.
 */
public class UserInfo {
	private int followers_count;
	private int friends_count;
	private int statuses_count;
	private String profile_image_url;
	private boolean following;

	public int getFollowers_count() {
		return followers_count;
	}

	public void setFollowers_count(int followers_count) {
		this.followers_count = followers_count;
	}

	public int getFriends_count() {
		return friends_count;
	}

	public void setFriends_count(int friends_count) {
		this.friends_count = friends_count;
	}

	public int getStatuses_count() {
		return statuses_count;
	}

	public void setStatuses_count(int statuses_count) {
		this.statuses_count = statuses_count;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}
}
