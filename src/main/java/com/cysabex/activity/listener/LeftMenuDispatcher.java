/*
 * Turns a tapped left-menu channel into a screen launch. excute picks the target activity from the
 * channel's menu type, and for articles also from its child show type. Most branches go through
 * intentActivity, which packs the shared extras. Every launch uses startActivityForResult with
 * request code 0 and the right-to-left slide. After any branch, including one that matches
 * nothing, the sliding menu is told to show content 500 ms later.
 */
package com.cysabex.activity.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.activity.ui.DiShiZhongLanActivity;
import com.cysabex.activity.ui.HomeActivity;
import com.cysabex.activity.ui.ListActivity;
import com.cysabex.activity.ui.RenMinRiBaoActivity;
import com.cysabex.activity.ui.WangLuoWenZhengActivity;
import com.cysabex.activity.ui.WeiBoHuDongActivity;
import com.cysabex.activity.ui.XinWenBaoLiaoActivity;
import com.cysabex.activity.ui.ZhengWuDaTingActivity;
import com.cysabex.entry.TopChannel;

public class LeftMenuDispatcher {

	public static void excute(Activity activity, TopChannel channel,
			final SlidingMenu lsm) {
		String name = channel.getName(); // 模块中文名称
		String menuType = channel.getMenu_type(); // 模块类型
		String tagId = channel.getCategory_id(); // 模块分类id
		String eName = channel.getE_name();
		// An article channel whose child type is none of the three values opens nothing.
		if ("article".equals(menuType)) {
			String childType = channel.getMenu_children_show_type();
			if ("expand".equals(childType)) {
				activity.startActivityForResult(
						new Intent(activity, HomeActivity.class).putExtra(
								HomeActivity.CHANNEL, channel), 0);
				activity.overridePendingTransition(R.anim.common_in_from_right,
						R.anim.common_out_to_left);
			} else if ("collapse".equals(childType)) { // APP首页特殊类型:纵览
				Intent intent = new Intent();
				intent.setClass(activity, DiShiZhongLanActivity.class);
				intent.putExtra("dishi", channel);
				activity.startActivityForResult(intent, 0);
				activity.overridePendingTransition(R.anim.common_in_from_right,
						R.anim.common_out_to_left);
			} else if ("none".equals(childType)) {
				intentActivity(tagId, name, eName, menuType,
						ListActivity.class, activity);
			}
		} else if ("subject".equals(menuType)) { // 专题
			intentActivity(tagId, name, eName, menuType, ListActivity.class,
					activity);
		} else if ("childrenlist".equals(menuType)) {
			intentActivity(tagId, name, eName, menuType,
					ZhengWuDaTingActivity.class, activity);
		} else if ("paper".equals(menuType)) { // 报纸
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(activity, RenMinRiBaoActivity.class);
			// Newspaper screens get eName as path_dir, key and type, with no tagId suffix, unlike
			// intentActivity.
			bundle.putString("path_dir", eName);
			bundle.putString("key", eName);
			bundle.putString("type", eName);
			bundle.putString("name", name);
			bundle.putString("tagId", tagId);
			bundle.putString("menu_type", menuType);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);
			activity.overridePendingTransition(R.anim.common_in_from_right,
					R.anim.common_out_to_left);
		} else if ("imgs".equals(menuType)) {
			intentActivity(tagId, name, eName, menuType, ListActivity.class,
					activity);
		} else if ("askgov".equals(menuType)) { // 互动问政
			intentActivity(tagId, name, eName, menuType,
					WangLuoWenZhengActivity.class, activity);
		} else if ("app".equals(menuType)) {
			try {
				// A redirect URL of "app:weibo" splits into flagString[1] = "weibo". A URL with no
				// colon throws ArrayIndexOutOfBoundsException, and a null URL throws
				// NullPointerException. The catch swallows both, so no screen opens.
				String[] flagString = channel.getRedirect_url().split(":");
				if ("baoliao".equals(flagString[1])) { // 新闻爆料意见箱
					Intent intent = new Intent(activity,
							XinWenBaoLiaoActivity.class);
					intent.putExtra("name", name);
					activity.startActivityForResult(intent, 0);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if ("weibo".equals(flagString[1])) { // 微博互动
					Intent intent = new Intent(activity,
							WeiBoHuDongActivity.class);
					intent.putExtra("name", name);
					activity.startActivityForResult(intent, 0);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				}
			} catch (Exception e) {
			}
		} else if ("link".equals(menuType)) {
			intentActivity(tagId, name, eName, menuType, ListActivity.class,
					activity);
		}

		 // This runs after every branch, so the menu slides back to the content even when no
		 // activity was started.
		 new Handler().postDelayed(new Runnable() {
		
		 @Override 
		 public void run() {
		  lsm.showContent(); 
		  } 
		  }, 500);
	}

	/**
	 * Packs the channel's identity into extras and launches cls. For eName "news" and tagId "12",
	 * path_dir becomes "news_test12" and key becomes "tagId12".
	 */
	public static void intentActivity(String tagId, String name, String eName,
			String menuType, Class<? extends BaseActivity> cls, Activity activity) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, cls);
		bundle.putString("path_dir", eName + "_test" + tagId);
		bundle.putString("key", "tagId" + tagId);
		bundle.putString("name", name);
		bundle.putString("tagId", tagId);
		bundle.putString("menu_type", menuType);
		intent.putExtras(bundle);
		// The intent adds FLAG_ACTIVITY_NEW_TASK before it is started for a result.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.common_in_from_right,
				R.anim.common_out_to_left);
	}

}
