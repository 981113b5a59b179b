/*
 * Looks up the settings screen's views from a SettingActivity and fills in two values at start:
 * the current cache size, and the on/off image for loading images over wifi. Other code reads the
 * views and flags through the getters. The constructor must run after the activity has set its
 * content view; otherwise each lookup returns null and the first setText throws.
 */
package com.cysabex.activity.act;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.SettingActivity;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.FileUtils;

public class SettingAct {
	private ImageView mBackView;
	private LayoutInflater mInflater;
	private RelativeLayout mFontSizeBtn;
	private TextView    mFontSizeTv;
	private RelativeLayout mClearCacheBtn;
	private RelativeLayout mFeedbackBtn;
	private RelativeLayout mUpdateBtn;
	private RelativeLayout mAboutBtn;
	private ImageView      mSwitchWifiImg;
	private ImageView      mPushImg;
	private LinearLayout   mLinearLayout;
	private TextView       mCacheSize;  // 缓存的大小
	
	
	/*
	 * 是否为wifi自动下载模式
	 */
	private boolean wifiAutoDl ;
	
	/*
	 * 是否在wifi连接下加载图片
	 */
	private boolean wifiImg ;
	
	/*
	 *  检查更新的下载的url
	 * */
	private String        downLoadUrl;
	
	/*
	 * 提示加载框
	 * */
	private ProgressDialog    dialog;
	private SettingActivity context;
	
	
	public SettingAct(SettingActivity context){
		this.context  = context;
		mInflater = this.context.getLayoutInflater();
		mBackView = (ImageView) this.context.findViewById(R.id.back) ;
		mFontSizeBtn = (RelativeLayout) this.context.findViewById(R.id.contentSize);
		mClearCacheBtn = (RelativeLayout) this.context.findViewById(R.id.clearCache);
		mFeedbackBtn = (RelativeLayout) this.context.findViewById(R.id.feedback);
		mUpdateBtn = (RelativeLayout) this.context.findViewById(R.id.update);
		mAboutBtn = (RelativeLayout) this.context.findViewById(R.id.about);
		
		mSwitchWifiImg = (ImageView) this.context.findViewById(R.id.switchWifiImg);
		mFontSizeTv = (TextView) this.context.findViewById(R.id.fontSizeTv);
		mCacheSize = (TextView) this.context.findViewById(R.id.cache_size);
		// Appending an empty string turns the cache size result into display text; it is read once
		// here, and this class never refreshes it.
		mCacheSize.setText(FileUtils.getAutoCacheSize()+"");
		
		mPushImg = (ImageView) this.context.findViewById(R.id.pushImg);
		
		
		// 初始化是否在wifi状态时加载图片
		this.wifiImg = SettingManager.getWifiDownloadImage(this.context);	
		// wifiImg is read once from SettingManager and the switch image is set to match; nothing
		// here updates either of them if the setting changes later.
		if(wifiImg){
			mSwitchWifiImg.setImageDrawable(context.getResources().getDrawable(R.drawable.on));
		} else {
			mSwitchWifiImg.setImageDrawable(context.getResources().getDrawable(R.drawable.off));
		}
	}

	public ImageView getmPushImg() {
		return mPushImg;
	}

	/**
	 * Replaces only the stored reference; the view in the layout is untouched.
	 */
	public void setmPushImg(ImageView mPushImg) {
		this.mPushImg = mPushImg;
	}

	public SettingActivity getContext() {
		return context;
	}

	public ImageView getmBackView() {
		return mBackView;
	}


	public LayoutInflater getmInflater() {
		return mInflater;
	}


	public RelativeLayout getmFontSizeBtn() {
		return mFontSizeBtn;
	}


	public RelativeLayout getmClearCacheBtn() {
		return mClearCacheBtn;
	}


	public RelativeLayout getmFeedbackBtn() {
		return mFeedbackBtn;
	}


	public RelativeLayout getmUpdateBtn() {
		return mUpdateBtn;
	}


	public RelativeLayout getmAboutBtn() {
		return mAboutBtn;
	}


	public ImageView getmSwitchWifiImg() {
		return mSwitchWifiImg;
	}


	/**
	 * Nothing in this class assigns mLinearLayout, so this returns null.
	 */
	public LinearLayout getmLinearLayout() {
		return mLinearLayout;
	}

	/**
	 * Nothing in this class assigns wifiAutoDl, so this returns false.
	 */
	public boolean isWifiAutoDl() {
		return wifiAutoDl;
	}


	public boolean isWifiImg() {
		return wifiImg;
	}

	public TextView getmFontSizeTv() {
		return mFontSizeTv;
	}

	public TextView getmCacheSize() {
		return mCacheSize;
	}


	/**
	 * downLoadUrl and dialog are never assigned in this class, so this getter and the next return
	 * null.
	 */
	public String getDownLoadUrl() {
		return downLoadUrl;
	}


	public ProgressDialog getDialog() {
		return dialog;
	}
	
	
	
	
}
