/*
 * Builds and launches a ShareSDK one-key share, either for an article or for content passed in
 * directly. The detailed doShare picks a target platform from a position index, sets the title,
 * text, image, link and optional music fields on an OnekeyShare, and shows it. Position 4 is
 * handled differently: it only copies the link to the clipboard. The NewsDetail overload pulls
 * these fields out of the article and passes them to the detailed one.
 */
package com.cysabex.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dd.music.R;
import com.ixvatro.commonsdk.utils.FileCache;
import com.cysabex.entry.Article;
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsDetail;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.io.File;

public class ShareManager {

	private Context context;
	/**
	 * SHARE_NAMES lists the labels in the same order as these indexes, 0 to 4.
	 */
	public static final int PLATFORM_WECHAT = 0;
	public static final int PLATFORM_WECHAT_MOMENTS = 1;
	public static final int PLATFORM_SINA_WEIBO = 2;
	public static final int PLATFORM_QQ = 3;
	public static final int PLATFORM_COPY_TEXT = 4;
	public static final String[] SHARE_NAMES = { "微信好友", "微信朋友圈", "新浪微博", "QQ好友", "复制链接" };

	public ShareManager(Context context) {
		this.context = context;
	}

	/**
	 * @param position
	 *            微信好友：0;微信朋友圈：1;新浪微博：2;QQ好友：3;复制链接：4
	 */
	public void doShare(int position, String title, String description, String shareUrl, String imgUrl, String type, String musicUrl) {
		MLog.s("doShare:position" + position);
		MLog.s("doShare:title" + title);
		MLog.s("doShare:description" + description);
		MLog.s("doShare:shareUrl" + shareUrl);
		MLog.s("doShare:imgUrl" + imgUrl);
		MLog.s("doShare:type" + type);
		MLog.s("doShare:musicUrl" + musicUrl);

		// Runs on every share, before any platform lookup.
		ShareSDK.initSDK(context);

		Platform plat = null;
		// The copy path never builds the SDK dialog, so only shareUrl is used; title, image and
		// music are ignored.
		if (position == PLATFORM_COPY_TEXT) {
			StringUtils.copyText(context, shareUrl);
		} else {

			// An index outside 0 to 3 leaves plat null, so setPlatform below is skipped and no
			// platform is preset.
			switch(position) {
				case PLATFORM_WECHAT:
					plat = ShareSDK.getPlatform(context, Wechat.NAME);
					break;
				case PLATFORM_WECHAT_MOMENTS:
					plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
					break;
				case PLATFORM_SINA_WEIBO:
					plat = ShareSDK.getPlatform(context, SinaWeibo.NAME);
					break;
				case PLATFORM_QQ:
					plat = ShareSDK.getPlatform(context, QQ.NAME);
					break;
				default:
					break;
			}

			// Turns a null or empty link into an empty string before it is used as the title URL,
			// URL and site URL.
			if (CheckUtils.isEmptyStr(shareUrl)) {
				shareUrl = "";
			}
			OnekeyShare oks = new OnekeyShare();
			oks.setNotification(R.mipmap.ic_launcher, context.getString(R.string.app_name));
			oks.setAddress("");
			oks.setTitle(title);
			oks.setTitleUrl(shareUrl);

			// Weibo with a title gets the title inside 【】 brackets. Otherwise an empty description
			// falls back to the title, and a non-empty one is used with three trailing spaces. For
			// example, Weibo with title "A" gives "【A】".
			if (position == PLATFORM_SINA_WEIBO && !CheckUtils.isEmptyStr(title)) {
				oks.setText("【"+ title +"】");
			} else if(TextUtils.isEmpty(description)){
				oks.setText(title);
			}else{
				oks.setText(description + "   ");
			}
			// With no image URL, the local file rd_logo.png in the default logo directory is
			// attached. If that directory path is empty, no image is attached at all.
			if (TextUtils.isEmpty(imgUrl)) {
				String sdCard = FileCache.getDefaultLogoPath();
				if (!CheckUtils.isEmptyStr(sdCard)) {
					oks.setImagePath(sdCard + File.separator + "rd_logo.png");
				}
			} else {
				oks.setImageUrl(imgUrl);
			}
			// Music fields are set only when all three hold: a WeChat target, article type "4" and
			// a non-empty music URL. Otherwise they stay unset.
			if ((position == PLATFORM_WECHAT || position == PLATFORM_WECHAT_MOMENTS) && "4".equals(type) && CheckUtils.isNoEmptyStr(musicUrl)) {
				// 4为语音类型，分享语音类型
				oks.setMyShareType(5);
				oks.setMusicUrl(musicUrl);
			}
			oks.setUrl(shareUrl);
			oks.setSite(context.getString(R.string.app_name));
			oks.setSiteUrl(shareUrl);
			oks.setSilent(false);
			if (plat != null) {
				oks.setPlatform(plat.getName());
			}
			oks.disableSSOWhenAuthorize();
			// The callback only logs the chosen platform name and does not change the share
			// parameters.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
					Log.d("wdp", "platform" + platform.getName());
				}
			});
			oks.show(context);
		}
	}

	/**
	 * Does nothing when the detail has no article.
	 */
	public void doShare(int platId, NewsDetail newsDetail) {
		Article article = newsDetail.getArticle();
		if (article != null) {
			String title = article.getTitle();
			String type = article.getType();
			if (CheckUtils.isNoEmptyStr(title)) {
				// Converts <br> to newlines and the curly-quote entities to “ and ”, so the shared
				// title reads as plain text.
				title = title.replaceAll("<br>", "\n").replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”");
			}

			String imgUrl = "";

			// A non-empty cover wins; otherwise the first media's image URL is used.
			if(article.getCover() != null && !"".equals(article.getCover())) {
				imgUrl = article.getCover();
			}else if (newsDetail.getArticle().getMedias() != null && newsDetail.getArticle().getMedias().size() > 0) {
				imgUrl = newsDetail.getArticle().getMedias().get(0).getImg_url();
			}

			// A URL without ".jpg" anywhere in it, such as "a.png", is blanked, which makes
			// doShare fall back to the local logo.
			if (CheckUtils.isNoEmptyStr(imgUrl) && !imgUrl.contains(".jpg")) {
				// 仅支持jpg
				imgUrl = "";
			}
			String musicUrl = "";
			// Only the first media is checked. Its source URL becomes the music URL when its type
			// starts with "audio".
			if (CheckUtils.isNoEmptyList(article.getMedias())) {
				Media media = article.getMedias().get(0);
				if (media.getType().startsWith("audio")) {
					musicUrl = media.getSource_url();
				}
			}

			String description = article.getSummary();
			String shareUrl = newsDetail.getArticle().getShare_url();
			// Hands off to a new ShareManager on the same context, which performs the detailed
			// share.
			ShareManager manager = new ShareManager(context);
			manager.doShare(platId, title, description, shareUrl, imgUrl, type, musicUrl);
		}

	}

}
