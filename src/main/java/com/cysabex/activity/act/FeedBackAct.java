/*
 * Holds the feedback screen's views, looked up once from the activity in the constructor. It also
 * keeps two plain strings for the feedback text and the contact details.
 */
package com.cysabex.activity.act;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.FeedbackActivity;

public class FeedBackAct {
	private FeedbackActivity context;
	private ImageView mBackView; // 后退
	private AutoCompleteTextView mFeedContent; // 反馈内容
	private EditText mContactView; // 联系方式
	private ImageView submitView; // 提交按钮

	/**
	 * These strings are not linked to the edit views; they change only through setFeed and
	 * setContact.
	 */
	private String feed; // 反馈内容
	private String contact;// 用户的联系方式

	public FeedBackAct(FeedbackActivity context) {
		super();
		this.context = context;

		// Each lookup needs the activity's layout to be set first; a missing id leaves that field
		// null.
		mBackView = (ImageView) context.findViewById(R.id.back);

		mFeedContent = (AutoCompleteTextView) context
				.findViewById(R.id.messageEt);
		mContactView = (EditText) context.findViewById(R.id.contactEt);

		submitView = (ImageView) context.findViewById(R.id.commit);
	}

	public String getFeed() {
		return feed;
	}

	public void setFeed(String feed) {
		this.feed = feed;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public ImageView getmBackView() {
		return mBackView;
	}

	public AutoCompleteTextView getmFeedContent() {
		return mFeedContent;
	}

	public EditText getmContactView() {
		return mContactView;
	}

	public FeedbackActivity getContext() {
		return context;
	}

	public ImageView getSubmitView() {
		return submitView;
	}

}
