/*
 * Stores a Weibo OAuth token's uid, token string and expiry time as three separate preferences,
 * and rebuilds a token object from them. The write and read methods use the same three keys, so a
 * token written here reads back with the same fields.
 */
package com.cysabex.activity.mypub;

import android.content.Context;

import com.ixvatro.arms.utils.PreferenceUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存和读取微博授权所得的 Token 信息。
 */
public class AccessTokenKeeper {
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_IN = "expires_in";
	private static final String KEY_UID = "uid";

	/**
	 * 保存 Token 到 Preference 中。
	 * 
	 * @param context
	 * @param token
	 *            Token 信息
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {

		// A null context or token writes nothing, so any values stored earlier stay in place.
		if (context == null || token == null) {
			return;
		}

		PreferenceUtils.saveStringPreference(KEY_UID, token.getUid(), context);
		PreferenceUtils.saveStringPreference(KEY_ACCESS_TOKEN, token.getToken(), context);
		PreferenceUtils.saveLongPreference(KEY_EXPIRES_IN, token.getExpiresTime(), context);
	}

	/**
	 * 从 Preference 中读取 Token 信息。
	 * 
	 * @param context
	 * @return 返回 Token 对象
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {

		Oauth2AccessToken token;

		// Only a null context yields null. Otherwise a fresh token is always returned, built from
		// the stored values or from the defaults passed here when a key was never written.
		if (context == null) {
			token = null;
		} else {

			token = new Oauth2AccessToken();

			token.setUid(PreferenceUtils.getStringPreference(KEY_UID, "", context));
			token.setToken(PreferenceUtils.getStringPreference(KEY_ACCESS_TOKEN, "", context));
			token.setExpiresTime(PreferenceUtils.getLongPreference(KEY_EXPIRES_IN, 0, context));
		}

		return token;
	}

}
