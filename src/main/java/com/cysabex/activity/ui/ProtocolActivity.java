/*
 * Shows the agreement layout under a title, with the title bar's next button hidden, and closes
 * with the reverse transition animations when the user goes back.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.view.View;

import com.cysabex.activity.R;

/**
 * The user agreement, opened from the registration forms.
 */
public class ProtocolActivity extends MActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.user_protocol);
		hideNextBtn();
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.protocol_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		finish();
		overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}

	/**
	 * Left empty because the next button is hidden.
	 */
	@Override
	protected void next() {
	}
}
