/*
 * Sends share content to one of five platforms through ShareSDK. share maps the app's platform key
 * to a ShareSDK Platform and stops if no valid client is found. It then builds
 * Platform.ShareParams from the IShare (title, site, text, image, type, URL), registers a listener
 * and calls Platform.share. The listener shows a toast for the outcome, forwards it to the
 * optional ShareCallBack and, on success, logs analytics events.
 */
package com.ixvatro.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;

import java.util.HashMap;

public class ShareManager {

	/**
	 * These app-side keys are what callers pass as platform. They are echoed back to the callbacks
	 * as the type and mapped to analytics names on success.
	 */
	public static final String PLATFORM_WECHAT = "wechat";
	public static final String PLATFORM_WECHAT_MOMENTS = "wechat_moments";
	public static final String PLATFORM_QQ = "qq";
	public static final String PLATFORM_QZONE = "qzone";
	public static final String PLATFORM_SINA_WEIBO = "sina";
	public ShareManager() {
	}

	/**
	 * 分享
	 * platform : 分享到的平台类型
	 * iShare ： 分享的参数和内容
	 * callBack ： 分享回调
	 */
	public void share(Context context, @NonNull String platform, @NonNull IShare iShare,
					  @Nullable ShareCallBack callBack) {

		// MobSDK is initialized on every share, before any platform lookup.
		MobSDK.init(context);

		Platform plat = null;

		if (platform.equals(PLATFORM_WECHAT)) {
			plat = ShareSDK.getPlatform(Wechat.NAME);
		} else if (platform.equals(PLATFORM_WECHAT_MOMENTS)) {
			plat = ShareSDK.getPlatform(WechatMoments.NAME);
		} else if (platform.equals(PLATFORM_QQ)) {
			plat = ShareSDK.getPlatform(QQ.NAME);
		} else if (platform.equals(PLATFORM_QZONE)) {
			plat = ShareSDK.getPlatform(QZone.NAME);
		} else if (platform.equals(PLATFORM_SINA_WEIBO)) {
			plat = ShareSDK.getPlatform(SinaWeibo.NAME);
		}

		// An unknown key leaves plat null, so checkClient returns false and the share ends
		// silently with no callback.
		if (!checkClient(context, plat))
		{
			return;
		}

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(iShare.getTitle());
		// An empty title is replaced by the app name.
		if(TextUtils.isEmpty(iShare.getTitle()))
		{
			sp.setTitle(ShareUtils.getAppName(context));
		}
		sp.setTitleUrl(iShare.getUrl()); // 标题的超链接
		sp.setSite(ShareUtils.getAppName(context));
		sp.setSiteUrl(iShare.getUrl());
		// Weibo gets a single text line that includes the URL. For example, app name "A", title
		// "T" and URL "U" give "#A# T U 来自@A". The fixed slogan is used when the title is empty.
		if( plat.getName().equals(SinaWeibo.NAME)){ //微博分享
			String content = "权威、专注、参与、共享";
			if(CheckUtils.isEmptyStr(iShare.getTitle())==false){
				content=iShare.getTitle();
			}
			sp.setText("#"+ShareUtils.getAppName(context)+"# " +content  + " "+iShare.getUrl() +" 来自@"+ShareUtils.getAppName(context));
		}else {
			//红包明细

			if("redPackage".equals(iShare.getFrom())){
				sp.setText(iShare.getText());
			}else{
				sp.setText("权威、专注、参与、共享");
			}
		}
		//网络图片地址
		String imgUrl = iShare.getImageUrl();
		// The "shareImage" param is cast to String in setImage. Missing params give "", which
		// setImage treats as absent.
		Object is_res = iShare.getParams() != null ? iShare.getParams().get("shareImage") : "";
		setImage(sp,imgUrl,is_res,iShare.getImagePath());

		sp.setShareType(getShareType(iShare.getShareType()));
		// A video is sent only when the caller set no share type at all. Any explicit type, such
		// as "image", keeps the video URL out.
		if (!TextUtils.isEmpty(iShare.getVideoUrl())
				&& TextUtils.isEmpty(iShare.getShareType())) {
			sp.setShareType(getShareType("video"));
			sp.setVideoUri(Uri.parse(iShare.getVideoUrl()));
		}

		// Weibo gets no separate URL because the URL is already inside its text.
		if (!SinaWeibo.NAME.equals(plat.getName())) {//微博
			sp.setUrl(iShare.getUrl());
		}

		// Logs the params before the image-mode stripping below.
		MLog.s("share="+sp.toString());
		// 2 = image share type
		if(getShareType(iShare.getShareType())==2){
			// Title, site and URL fields are cleared so the platform sends only the picture. Weibo
			// keeps a short fixed caption instead of empty text.
			sp.setTitle("");
			sp.setTitleUrl("");
			sp.setSite("");
			sp.setSiteUrl("");
			sp.setUrl("");
			if(SinaWeibo.NAME.equals(plat.getName())){
				sp.setText("分享图片");
			}else{
				sp.setText("");
			}
		}

		share(plat, sp, new PlatformActionListener() {
			@Override
			public void onComplete(Platform sharedPlatform, int i, HashMap<String, Object> hashMap) {

				ShareUtils.toast(context, R.string.share_success);

				if (callBack != null) callBack.onSuccess(platform, iShare);

				//开发者统计使用
				if (!TextUtils.isEmpty(iShare.getArticleId()))
					AnalyticsManager.eventForward(context, iShare.getArticleId(), sp.getUrl());
				// Maps the platform key to the analytics name, defaulting to "other". The category
				// defaults to "新闻" unless a "categoryName" param is given.
				String type = "other";
				if (ShareManager.PLATFORM_QQ.equals(platform))
					type = "qq";
				else if (ShareManager.PLATFORM_QZONE.equals(platform))
					type = "qzone";
				else if (ShareManager.PLATFORM_WECHAT.equals(platform))
					type = "wechat";
				else if (ShareManager.PLATFORM_WECHAT_MOMENTS.equals(platform))
					type = "moments";
				else if (ShareManager.PLATFORM_SINA_WEIBO.equals(platform))
					type = "weibo";

				String cateName = "新闻";
				if (iShare.getParams()!=null && iShare.getParams().get("categoryName") != null)
					cateName = "" + iShare.getParams().get("categoryName");
				FZAnalyticsUtil.getInstance().eventArticleShare(cateName, iShare.getArticleId(), type);
			}

			@Override
			public void onError(Platform sharedPlatform, int i, Throwable throwable) {
				ShareUtils.toast(context, R.string.share_fail);
				if (callBack != null) callBack.onError(platform, throwable != null ? throwable.toString() : "", iShare);
			}

			@Override
			public void onCancel(Platform sharedPlatform, int i) {
				ShareUtils.toast(context, R.string.share_cancel);
				if (callBack != null) callBack.onCancel(platform, iShare);
			}
		});
	}

	/**
	 * 分享
	 */
	private void share(Platform clientPlatform, Platform.ShareParams sp, PlatformActionListener platformActionListener) {
		// The listener is set before share, so result callbacks reach this call's handler.
		clientPlatform.setPlatformActionListener(platformActionListener);
		clientPlatform.share(sp);
	}


	// Maps a share type name to the ShareSDK share type value
	private int getShareType(String shareType) {
		// "text" maps to 1, "image" to 2, "web" to 4, "music" to 5 and "video" to 6. Null or
		// unknown names fall back to 4, the same as web.
		if("text".equals(shareType)) {
			return 1;
		} else if("image".equals(shareType)) {
			return 2;
		} else if("music".equals(shareType)) {
			return 5;
		} else if("video".equals(shareType)) {
			return 6;
		} else if("web".equals(shareType)) {
			return 4;
		} else {
			return 4;
		}
	}
	//设置图片
	public void setImage(Platform.ShareParams sp,String url,Object is_res,String localImgPath){
		// Image priority: the local path first (such as the poster snapshot), then the
		// "shareImage" URL, then a remote shareImgUrl starting with "http", otherwise the default
		// logo file. Any Throwable, such as a ClassCastException when is_res is not a String, is
		// caught and printed, leaving sp without an image.
		try {
			if(!TextUtils.isEmpty(localImgPath)){
				sp.setImagePath(localImgPath);


			}else if(is_res != null && !TextUtils.isEmpty((String) is_res)){
				sp.setImageUrl((String) is_res);
			}else{
				if(CheckUtils.isNoEmptyStr(ShareUtils.shareImgUrl) && ShareUtils.shareImgUrl.startsWith("http")){
					sp.setImageUrl(ShareUtils.shareImgUrl);
				}else{
					sp.setImagePath(ShareUtils.getDefaultLogoPath("ic_launcher3.png"));
				}
			}
		}catch (Throwable e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns false for a null platform (no toast) or when the client is not valid. QQ and QZone
	 * share the QQ message, and both WeChat targets share the WeChat message. A toast appears only
	 * when a message matches the platform name.
	 */
	public static boolean checkClient(Context context, Platform plat) {
		if(plat == null)
		{
			return false;
		}
		String name = plat.getName();
		if (!plat.isClientValid()) {
			int resId = 0;
			if (QQ.NAME.equals(name)) {
				resId = R.string.share_no_qq;
			}else if (QZone.NAME.equals(name)) {
				resId = R.string.share_no_qq;
			} else if (Wechat.NAME.equals(name)) {
				resId = R.string.share_no_wechat;
			} else if (WechatMoments.NAME.equals(name)) {
				resId = R.string.share_no_wechat;
			} else if (SinaWeibo.NAME.equals(name)) {
				resId = R.string.share_no_weibo;
			}
			if (0 != resId) {
				Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		return true;
	}
}
