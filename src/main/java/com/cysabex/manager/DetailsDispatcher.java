/*
 * Opens the screen for a news item, chosen by its type code or, for banner items, by a redirect
 * type. excute parses newsType as an integer and starts the matching activity with the item's ids
 * in the extras. It then applies a slide-in transition on the calling activity. executeRedirect
 * either delegates to excute, opens the system browser, or starts a web or topic page directly.
 * Both cast the context to Activity to apply the transition.
 */
package com.cysabex.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.AdWebActivity2;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.activity.ui.NewsDetailActivity;
import com.cysabex.activity.ui.NewsSecondaryActivity;
import com.cysabex.activity.ui.PictureDetailActivity;
import com.cysabex.utils.IntentUtils;
import com.ixvatro.arms.utils.MLog;

/**
* @Description:特殊新闻分发器
*/
public class DetailsDispatcher {

	public static void excute(Context context, String newsId, String newsType, String tagid, String papername, String title) {
		try {
			MLog.s("DetailsDispatcher::newsId:" + newsId);
			MLog.s("DetailsDispatcher::newsType:" + newsType);
			MLog.s("DetailsDispatcher::tagId:" + tagid);
			MLog.s("DetailsDispatcher::paperName:" + papername);
			MLog.s("DetailsDispatcher::title:" + title);

			// An empty or null type opens nothing. A type that is not a number throws in parseInt,
			// which is caught below and logged, so nothing opens.
			if (!TextUtils.isEmpty(newsType)) {
			    switch (Integer.parseInt(newsType)) {
			        case 1:
			        case 7:
			        case 5:
			        case 4:
			        case 8:
			        case 11:
			        case 51:
			            // These codes and any code not listed send the same extras: news_id,
			            // news_type, tagid and papername.
			            Intent intent = new Intent(context, NewsDetailActivity.class);
			            Bundle bundle = new Bundle();
						bundle.putString("news_id", newsId);
						bundle.putString("news_type", newsType);
						bundle.putString("tagid", tagid);
						bundle.putString("papername", papername);
			            intent.putExtras(bundle);
			            context.startActivity(intent);
			            break;
			        case 2:
			        	Intent in = new Intent(context, NewsSecondaryActivity.class);
				    	in.putExtra("tagId", tagid);
						in.putExtra("news_id", newsId);
						in.putExtra("menu_type", "subject");
						// With tagid 12 and newsId 34 the key is tagId12+34 and path_dir is
						// 12_test34.
						in.putExtra("key","tagId" + tagid +"+" +newsId);
						in.putExtra("path_dir", tagid+"_test"+newsId);
						in.putExtra("name",title);
						// Only this branch adds FLAG_ACTIVITY_NEW_TASK; the cast after the switch
						// still needs an Activity.
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(in);
			            break;
			        case 6:
			            Intent intent_picture = new Intent(context, PictureDetailActivity.class);
			            Bundle bundle_picture = new Bundle();
						bundle_picture.putString("news_id", newsId);
						bundle_picture.putString("news_type", newsType);
						bundle_picture.putString("tagid", tagid);
			            intent_picture.putExtras(bundle_picture);
			            context.startActivity(intent_picture);
			            break;
			        case 9:
			            Intent live = new Intent(context, LiveRoomActivity.class);
			            Bundle bundle_live = new Bundle();
						bundle_live.putString("news_id", newsId);
						bundle_live.putString("news_type", newsType);
						bundle_live.putString("tagid", tagid);
						bundle_live.putString("papername", papername);
			            live.putExtras(bundle_live);
			            context.startActivity(live);
			            break;
			        case 13:
			        	Intent i = new Intent(context,AskDetailsActivity.class);
			        	i.putExtra("news_id", newsId);
						i.putExtra("tagid", tagid);
						i.putExtra("isShowEvaluation", false);
						context.startActivity(i);
			            break;
			        // The transition after the switch still runs for this type, though no activity
			        // is started.
			        case 3:
			            // no page is opened for this type
			            break;
			        default:
			            Intent intent_default = new Intent(context, NewsDetailActivity.class);
			            Bundle bundle_default = new Bundle();
						bundle_default.putString("news_id", newsId);
						bundle_default.putString("news_type", newsType);
						bundle_default.putString("tagid", tagid);
						bundle_default.putString("papername", papername);
			            intent_default.putExtras(bundle_default);
			            context.startActivity(intent_default);
			            break;
			    }
			    ((Activity)context).overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
			}
		} catch (Exception e) {
			// A context that is not an Activity fails at the cast after the activity has already
			// started, and that ClassCastException is caught here too.
			MLog.printStackTrace(e);
		}
		
	}
	
	/**
	 * Go to 滚动图内页跳转
	 * @param context
	 * @param redirectType
	 * @param redirectUrl
	 * @param title
	 */
	public static void executeRedirect(Context context, String newsId, String newsType,
			String tagid, String papername, String redirectType, String redirectUrl, String title) {
		// Empty, null or 0 does nothing; values other than 1 to 5 also fall through every branch.
		if(!TextUtils.isEmpty(redirectType) && !redirectType.equals("0")) {
			if(redirectType.equals("1")) {
				excute(context, newsId, newsType, tagid, papername, title);
			} else if (redirectType.equals("2")) {
				// Opens redirectUrl in the system browser with an empty second argument; the cast
				// on the next line has no catch, so a non-Activity context throws to the caller.
				IntentUtils.callSystemBrowser(redirectUrl, "", context);
				((Activity)context).overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
			} else if (redirectType.equals("3")) {
				// Sends the same four ids as the default news page, not redirectUrl, to the web
				// activity.
				Intent intent = new Intent(context, AdWebActivity2.class);
				Bundle bundle = new Bundle();
				bundle.putString("news_id", newsId);
				bundle.putString("news_type", newsType);
				bundle.putString("tagid", tagid);
				bundle.putString("papername", papername);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(bundle);
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
			} else if (redirectType.equals("4")) {
				//打开专题落地页
				Intent in = new Intent(context, NewsSecondaryActivity.class);
		    	// Builds the same extras as type 2 in excute, so a change to one should be
		    	// mirrored in the other.
		    	in.putExtra("tagId", tagid);
				in.putExtra("news_id", newsId);
				in.putExtra("menu_type", "subject");
				in.putExtra("key","tagId" + tagid +"+" +newsId);
				in.putExtra("path_dir", tagid+"_test"+newsId);
				in.putExtra("name",title);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
				((Activity)context).overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
			} else if (redirectType.equals("5")) {
				//暂不处理
			}
		}
	}

}
