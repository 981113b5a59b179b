/*
 * Edits the profile in three text fields filled from UserManager's saved values. The next button
 * posts them through UserInfoWebController with FLAG_NAME. The avatar flag picChange is set from
 * outside through setPicChange, and back reports RESULT_OK only when it was set.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cysabex.activity.R;
import com.cysabex.activity.controller.UserInfoWebController;
import com.cysabex.manager.UserManager;

/**
 * The signed-in user's profile: name, gender and province, saved to the server by the next button
 * (UserInfoWebController). Closes with RESULT_OK when the profile or the avatar changed.
 */
public class UserInfoActivity extends MActivity {

	/** The name change: the server's reply saves the new name and closes the screen. */
	private static final int FLAG_NAME = 10000;

	private EditText nameView;
	private EditText genderView;
	private EditText provinceView;
	private UserInfoWebController controller;
	private boolean picChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.user_info_edit);
		changeNextImage(R.drawable.reply_submit_bt);
		nameView = (EditText) findViewById(R.id.user_info_name);
		genderView = (EditText) findViewById(R.id.user_info_gender);
		provinceView = (EditText) findViewById(R.id.user_info_province);
		nameView.setText(UserManager.getUserName(this));
		genderView.setText(UserManager.getUserGender(this));
		provinceView.setText(UserManager.getUserLocal(this));
		controller = new UserInfoWebController(this);
	}

	/**
	 * This is the only way picChange becomes true; back reads it.
	 */
	public void setPicChange(boolean picChange) {
		this.picChange = picChange;
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.user_info_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		// Without a picture change, back leaves the result unset, so the caller sees the default
		// RESULT_CANCELED.
		if (picChange) {
			setResult(RESULT_OK);
		}
		finish();
		overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}

	@Override
	protected void next() {
		// The controller takes name, then province, then gender, which is not the order in which
		// the fields are declared here.
		controller.postLocal(nameView.getText().toString(), provinceView.getText().toString(),
				genderView.getText().toString(), FLAG_NAME);
	}
}
