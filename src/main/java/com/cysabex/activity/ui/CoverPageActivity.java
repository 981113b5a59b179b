/*
 * Shows the cover screen and decides where to go next. After DELAY_LOAD_TIME milliseconds it moves
 * on to the guide or home screen unless the CoverAct reports an ad, and tapping an ad follows its
 * redirect type instead. CoverFileController loads the cover data through the same CoverAct, whose
 * ad flags are read by the timer, the click listener, back and restart. intoHomeActivity guards
 * itself so the screen navigates onward at most once.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cysabex.activity.R;
import com.cysabex.activity.act.CoverAct;
import com.cysabex.activity.controller.CoverFileController;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.cysabex.utils.IntentUtils;
import com.ixvatro.arms.utils.MLog;

/**
 * 封面页，无广告时延时进入首页
 * 
 */
public class CoverPageActivity extends BaseActivity {

	private CoverAct act;

	private CoverFileController controller;

	/**
	 * Delay in milliseconds before the ad check; 1800 means 1.8 seconds.
	 */
	public  static long DELAY_LOAD_TIME = 1800;

	private ImageView mCoverView;

	private boolean firstInstall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coverpage);
		firstInstall = UserManager.isFirstInstall(getApplicationContext());
		act = new CoverAct(this);
		initViews();
		setListener();
		getData();
		intent();
	}

	private void initViews() {
		mCoverView = act.getmCoverView();
		DeviceParameter.initDisplayHeight(this);
	}

	private void intent() {
		act.isHaveAdv();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The ad flag is read only when the delay runs, so an ad that is known by then
				// keeps the cover screen open.
				if (!act.isHaveAdv()) {
					intoHomeActivity();
				}
			}
		}, DELAY_LOAD_TIME);
	}

	private void getData() {
		if (controller == null) {
			controller = new CoverFileController(act);
		}
		controller.getData();
	}

	private void setListener() {
		mCoverView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (act.isHaveAdv()) {
					MLog.s("setListener:" + !act.isClickAdv());
					// A tap acts only once per ad and only when a redirect type is set; clickAdv
					// is set before navigating, so later taps are ignored.
					if (!act.isClickAdv()) {

						MLog.s("setListener:type" + act.getRedirect_type());
						if (!CheckUtils.isEmptyStr(act.getRedirect_type())) {
							act.setClickAdv(true);
							clickIntent();
						}
					}
				}
			}
		});
	}

	private boolean isIntent;
	public void intoHomeActivity() {
		// isIntent makes repeated calls, from the timer, a click or onRestart, start the next
		// screen only once; first installs go to the guide, all others go home.
		if(!isIntent){
			isIntent = true;
			if(firstInstall){

				Intent intent = new Intent(getApplicationContext(),
						GuidePageActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

				finish();
			}else{
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

				finish();
			}
		}
	}


	private void clickIntent() {
		// "0" and any unknown type go home. "1" opens a news detail and closes this screen. "2",
		// "3" and "4" open a browser or another screen and leave this one in place, so onRestart
		// can continue home on return.
		if ("0".equals(act.getRedirect_type())) {
			// 不跳转
			intoHomeActivity();
		} else if ("1".equals(act.getRedirect_type())) {
			Intent intent = new Intent(this, NewsDetailActivity.class);
			intent.putExtra("news_type", "1");
			intent.putExtra("news_id", act.getRedirect_url());
			intent.putExtra("intent_name", firstInstall?"guide":"home");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.common_in_from_right,
					R.anim.common_out_to_left);

			finish();
		} else if ("2".equals(act.getRedirect_type())) {
			IntentUtils.callSystemBrowser(act.getRedirect_url(), "",
					getApplicationContext());
		} else if ("3".equals(act.getRedirect_type())) {
			Intent intent = new Intent(this, AdWebActivity2.class);
			Bundle bundle = new Bundle();
			bundle.putString("news_id", act.getRedirect_url());
			bundle.putString("news_type", "1");
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.common_in_from_right,
					R.anim.common_out_to_left);
		} else if ("4".equals(act.getRedirect_type())) {
			Intent in = new Intent(this, NewsSecondaryActivity.class);
			in.putExtra("tagId", act.getRedirect_id());
			in.putExtra("news_id", act.getRedirect_url());
			in.putExtra("menu_type", "subject");
			in.putExtra("key", "tagId" + act.getRedirect_id() + "+"
					+ act.getRedirect_url());
			in.putExtra("path_dir", act.getRedirect_id() + "_test"
					+ act.getRedirect_url());
			startActivity(in);
			overridePendingTransition(R.anim.common_in_from_right,
					R.anim.common_out_to_left);
		} else {
			// 不跳转
			intoHomeActivity();
		}

	}

	@Override
	public void onBackPressed() {
		// Setting both flags to true makes the delayed check skip going home after the user backs
		// out.
		act.setClickAdv(true);
		act.setHaveAdv(true);
		super.onBackPressed();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// 从广告页返回后进入首页
		if ( act.isHaveAdv() && act.isClickAdv()) {
			intoHomeActivity();
		}

	}

}
