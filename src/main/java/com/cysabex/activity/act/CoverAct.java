package com.cysabex.activity.act;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.CoverPageActivity;

public class CoverAct {
	/**
	 * Cover page activity whose views this holder looks up.
	 */
	private CoverPageActivity context;
	private ImageView mCoverView;
	/**
	 * Root layout of the cover screen, returned by getCoverLayout.
	 */
	private RelativeLayout coverLayout;
	/**
	 * Holds "0" until setRedirect_type changes it.
	 */
	private String redirect_type = "0";
	/**
	 * redirect_url and redirect_id stay null until their setters are called.
	 */
	private String redirect_url;
	private String redirect_id;
	private boolean haveAdv;
	/**
	 * haveAdv and clickAdv both start false and change only through their setters.
	 */
	private boolean clickAdv;
	/**
	 * key and pDir are fixed per instance; they have getters but no setters.
	 */
	private String key = "cover_key";
	private String pDir = "cover_dir";

	/**
	 * Looks up the cover image and its layout from the activity, so the activity's layout must
	 * already be set.
	 */
	public CoverAct(CoverPageActivity context) {
		super();
		this.context = context;
		mCoverView = (ImageView) context.findViewById(R.id.cover);
		coverLayout = (RelativeLayout) context.findViewById(R.id.cover_layout);
		AlphaAnimation mAlpha = new AlphaAnimation(0, 1);
		mAlpha.setDuration(1500);
	}

	public CoverPageActivity getContext() {
		return context;
	}

	public ImageView getmCoverView() {
		return mCoverView;
	}

	public RelativeLayout getCoverLayout() {
		return coverLayout;
	}

	/**
	 * @return the redirect_type
	 */
	public String getRedirect_type() {
		return redirect_type;
	}

	/**
	 * @param redirect_type
	 *            the redirect_type to set
	 */
	public void setRedirect_type(String redirect_type) {
		this.redirect_type = redirect_type;
	}

	/**
	 * @return the redirect_url
	 */
	public String getRedirect_url() {
		return redirect_url;
	}

	/**
	 * @param redirect_url
	 *            the redirect_url to set
	 */
	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	/**
	 * @return the haveAdv
	 */
	public boolean isHaveAdv() {
		return haveAdv;
	}

	/**
	 * @param haveAdv
	 *            the haveAdv to set
	 */
	public void setHaveAdv(boolean haveAdv) {
		this.haveAdv = haveAdv;
	}

	/**
	 * @return the clickAdv
	 */
	public boolean isClickAdv() {
		return clickAdv;
	}

	/**
	 * @param clickAdv
	 *            the clickAdv to set
	 */
	public void setClickAdv(boolean clickAdv) {
		this.clickAdv = clickAdv;
	}

	public String getKey() {
		return key;
	}

	public String getpDir() {
		return pDir;
	}

	public String getRedirect_id() {
		return redirect_id;
	}

	public void setRedirect_id(String redirect_id) {
		this.redirect_id = redirect_id;
	}

}
