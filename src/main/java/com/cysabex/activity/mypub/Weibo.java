/*
 * Holds one constant: a comma-separated list of eight permission names, built by concatenating
 * string literals.
 */
package com.cysabex.activity.mypub;

public class Weibo {

	public static final String SCOPE =
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog," + "invitation_write";
}
