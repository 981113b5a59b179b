/*
 * Gives each screen one reusable progress dialog, a short toast helper, and an empty activity
 * type. The dialog is dismissed when the screen is destroyed.
 */
package com.cysabex.activity.ui;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the older version's screens: a FragmentActivity that shows a waiting dialog while a
 * request runs.
 */
public class BaseActivity extends FragmentActivity {

	private ProgressDialog progress;

	public void showProgress() {
		// The dialog is made once and reused, so repeated calls never stack dialogs.
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setMessage(getString(com.cysabex.activity.R.string.loading_text));
			progress.setCancelable(true);
		}
		// A finishing activity is not shown a dialog, since its window may already be going away.
		if (!isFinishing()) {
			progress.show();
		}
	}

	/** The paper a screen shows (its articles name it when opened); none here. */
	public String getActivityType() {
		return "";
	}

	public void toast(String text) {
		android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
	}

	public void hideProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog before the activity's window goes away.
		hideProgress();
		super.onDestroy();
	}
}
