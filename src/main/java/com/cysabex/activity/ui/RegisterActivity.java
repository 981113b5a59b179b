/*
 * Switches between two registration forms in one container and marks the tab of the form on show
 * as selected. The e-mail form is chosen only on a fresh start; after a restore, the fragment
 * manager brings back whichever form was there.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cysabex.activity.R;
import com.cysabex.activity.fragment.RegisterEmailFragment;
import com.cysabex.activity.fragment.RegisterPhoneFragment;

/**
 * Registration: hosts the e-mail and the phone registration forms, one at a time, switched by the
 * two tabs. A successful registration closes it with RESULT_OK (RegisterWebController).
 */
public class RegisterActivity extends MActivity implements View.OnClickListener {

	private View emailTab;
	private View phoneTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.user_register);
		hideNextBtn();
		emailTab = findViewById(R.id.register_tab_email);
		phoneTab = findViewById(R.id.register_tab_phone);
		emailTab.setOnClickListener(this);
		phoneTab.setOnClickListener(this);
		if (savedInstanceState == null) {
			onClick(emailTab);
		}
	}

	@Override
	public void onClick(View v) {
		// Any view other than the e-mail tab counts as the phone tab.
		boolean email = v == emailTab;
		emailTab.setSelected(email);
		phoneTab.setSelected(!email);
		// Each click makes a new form, so switching tabs drops what was typed; commitNow applies
		// the replace before onClick returns.
		Fragment form = email ? new RegisterEmailFragment() : new RegisterPhoneFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.register_container, form).commitNow();
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.register_activity_layout, null);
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

	@Override
	protected void next() {
	}
}
