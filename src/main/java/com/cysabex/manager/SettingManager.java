/*
 * Stores user settings (font size, Wi-Fi auto-download, Wi-Fi image download, the image-mode flag
 * and the push switch) as preferences through PreferenceUtils, each behind a static getter and
 * setter keyed by the constants below. getSettingInfoList and saveUserInfo turn the push, Wi-Fi
 * image and font size values into a three-entry string list and back. Changing Wi-Fi auto-download
 * also sends two broadcasts.
 */
package com.cysabex.manager;

import android.content.Context;
import android.content.Intent;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingManager {

	public static final String FONTSIZE = "fontsize";
	public static final String WIFIAUTODL = "wifiautodl";
	public static final String WIFIDLIMAGE = "wifidlimage";
	/**
	 * WIFIAUTODL_CHANGE_NEWS and WIFIAUTODL_CHANGE_LISTEN are intent actions sent by
	 * setWifiAutoDownload, not preference keys.
	 */
	public static final String WIFIAUTODL_CHANGE_NEWS = "com.people.wifiautodl_news";
	public static final String WIFIAUTODL_CHANGE_LISTEN = "com.people.wifiautodl_listen";
	public static final String WIFIDLIMAGE_CHANGE = "com.people.wifidlimage";
	public static final String NO_IMAGE_MODE = "com_people_no_image_mode";
	public static final String KEY_NO_IMAGE_MODE = "keyNoImageMode";
	public static final String KEY_PUSH_ENABLE = "push_enable";

	public static boolean getImageMode(Context context) {
		return PreferenceUtils.getBoolPreference(KEY_NO_IMAGE_MODE, context);
	}

	public static void setImageMode(boolean show, Context context) {
		PreferenceUtils.saveBoolPreference(KEY_NO_IMAGE_MODE, show, context);
	}

	public static int getFontSize(Context context) {
		// Falls back to 1 when no font size has been saved.
		return PreferenceUtils.getIntPreference(FONTSIZE, 1, context);
	}

	public static void setFontSize(int fontSize) {
		PreferenceUtils.saveIntPreference(FONTSIZE, fontSize);
	}

	public static void setWifiAutoDownload(boolean flag, Context context) {
		// The value is saved before either broadcast goes out, so a receiver that calls
		// getWifiAutoDownload on either action already sees the new setting.
		PreferenceUtils.saveBoolPreference(WIFIAUTODL, flag, context);
		Intent newIt = new Intent();
		newIt.setAction(WIFIAUTODL_CHANGE_NEWS);
		context.sendBroadcast(newIt);
		Intent lisIt = new Intent();
		lisIt.setAction(WIFIAUTODL_CHANGE_LISTEN);
		context.sendBroadcast(lisIt);
	}

	public static boolean getWifiAutoDownload(Context context) {
		// Wi-Fi auto-download and Wi-Fi image download default to off, while push below defaults
		// to on.
		return PreferenceUtils.getBoolPreference(WIFIAUTODL, false, context);
	}

	public static void setWifiDownloadImage(boolean flag, Context context) {
		PreferenceUtils.saveBoolPreference(WIFIDLIMAGE, flag, context);
	}

	public static boolean getWifiDownloadImage(Context context) {
		return PreferenceUtils.getBoolPreference(WIFIDLIMAGE, false, context);
	}

	public static boolean getPushEnabled(Context context) {
		return PreferenceUtils.getBoolPreference(KEY_PUSH_ENABLE, true, context);
	}

	public static void setPushEnabled(boolean enabled, Context context) {
		PreferenceUtils.saveBoolPreference(KEY_PUSH_ENABLE, enabled, context);
	}

	/**
	 * 获取设置信息列表
	 * 
	 * @param context
	 * @return 推送开关、WiFi下载图片开关（0为关闭，1为开启）及字号
	 */
	public static List<String> getSettingInfoList(Context context) {
		// Entries are in a fixed order: index 0 is push, 1 is Wi-Fi image download and 2 is font
		// size. For example, push on, images off and size 1 give ["1", "0", "1"].
		List<String> userInfo = new ArrayList<String>();
		boolean isPush = SettingManager.getPushEnabled(context);
		boolean wifiDownLoad = SettingManager.getWifiDownloadImage(context);
		int size = SettingManager.getFontSize(context);
		userInfo.add(isPush ? "1" : "0");
		userInfo.add(wifiDownLoad ? "1" : "0");
		userInfo.add(size + "");
		return userInfo;
	}

	/**
	 * 保存用户信息
	 * 
	 * @param userInfo
	 */
	public static void saveUserInfo(List<String> userInfo, Context context) {
		// Reads entries in the order getSettingInfoList writes them. Entries 0 and 1 are read
		// without a guard, so a non-empty list needs at least two entries.
		if (CheckUtils.isNoEmptyList(userInfo)) {
			// Anything other than exactly "0" counts as on, so "1", "true" or a null entry all
			// enable the setting.
			setPushEnabled(!"0".equals(userInfo.get(0)), context);
			setWifiDownloadImage(!"0".equals(userInfo.get(1)), context);
			// A non-numeric or missing third entry is swallowed here and the stored font size
			// stays as it was. For example, ["1","0","big"] updates both switches but not the
			// size.
			try {
				setFontSize(Integer.parseInt(userInfo.get(2)));
			} catch (Exception e) {
			}
		}
	}
}
