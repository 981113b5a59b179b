/*
 * Shows the app's About screen with no next button and the current app version, shown as "版本 : v"
 * plus the version name. Back closes the screen with the app's exit animation.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.ixvatro.arms.utils.DeviceParameter;

public class AboutActivity extends MActivity{

	private TextView versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		hideNextBtn();
		setTitle(R.string.text_setting_about);
		versionName = (TextView) findViewById(R.id.version_code);
		// DeviceParameter supplies the version name, so the label follows whatever version it
		// reports.
		String version = DeviceParameter.getCurrentVersionName();
		versionName.setText("版本 : v"+version);
	}
	
	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.about_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void next() {
	}

	@Override
	protected void back() {
		this.finish();
		this.overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}

}
