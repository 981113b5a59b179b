/*
 * Loads a cached cover record from local storage, shows it on the cover screen, then schedules the
 * move to the home screen. getData posts GetCoverByFile with the key and directory taken from
 * CoverAct, and the listener stores the Cover and calls showView. showView copies the redirect
 * details into CoverAct, fades in the image, and after the display time calls intoHomeActivity
 * unless the ad was already clicked. CoverAct's click flag is the shared guard between this timer
 * and the click handling.
 */
package com.cysabex.activity.controller;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cysabex.action.file.GetCoverByFile;
import com.cysabex.activity.act.CoverAct;
import com.cysabex.activity.ui.CoverPageActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Cover;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.HashMap;
import java.util.Map;

public class CoverFileController {
	
	private CoverAct act;
	private Cover cover;
	private String key;
	private String pDir;
	private ImageView mCoverView;
	private CoverPageActivity context;
	
	public CoverFileController(CoverAct act) {
		this.act = act;
		this.key = act.getKey();
		this.pDir = act.getpDir();
		this.mCoverView = act.getmCoverView();
		this.context = act.getContext();
	}
	
	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		params.put("path_dir", pDir);
		CoverFileResultListener resultListener = new CoverFileResultListener();
		ActionController.postFile(context, GetCoverByFile.class, params, resultListener);
	}
	
	class CoverFileResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			cover = (Cover)result.get("detail_by_file");
			showView();
		}

		@Override
		public void onFail(int errorCode) {
		}
		
	}
	
	private void showView() {
		// A cover titled "offline" is treated as no cover: nothing is shown and no timer is
		// scheduled here.
		if (cover != null && !"offline".equals(cover.getTitle())) {
			act.setHaveAdv(true);
			act.setRedirect_type(cover.getRedirect_type());
			act.setRedirect_url(cover.getRedirect_url());
			act.setRedirect_id(cover.getId());
			
			String imgPath = cover.getImg().getUrl();
			// The display time defaults to DELAY_LOAD_TIME. A showtimes string is read as seconds,
			// e.g. "3" gives 3000 ms, while unparsable text or 0 falls back to the default.
			long showtimes = CoverPageActivity.DELAY_LOAD_TIME;
			
			if (CheckUtils.isNoEmptyStr(cover.getShowtimes())) {
				try {
					showtimes = Long.parseLong(cover.getShowtimes()) * 1000;
				} catch (Exception e) {
					e.printStackTrace();
					showtimes = CoverPageActivity.DELAY_LOAD_TIME;
				}
				if (showtimes == 0) {
					showtimes = CoverPageActivity.DELAY_LOAD_TIME;
				}
			}
			
			if (CheckUtils.isNoEmptyStr(imgPath)) {
				ImageUtils.setImageViewBitmap(imgPath, mCoverView);
				// Fades the image from fully transparent to opaque over 1.5 seconds.
				Animation scaleAnimation = new AlphaAnimation(0, 1);
				scaleAnimation.setDuration(1500);
				mCoverView.startAnimation(scaleAnimation);
			}
			
			// The Handler binds to the calling thread's Looper, so showView must run on a thread
			// that has one, normally the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					// Setting the flag here makes a later ad click see the move as already
					// handled, so home is not entered twice.
					if (!act.isClickAdv()) {
						context.intoHomeActivity();
						act.setClickAdv(true);
					}
				}
			}, showtimes);
		}
		
	}

}
