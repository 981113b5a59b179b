/*
 * Sends the feedback text and contact details entered in FeedBackAct through PostFeedbakByWeb, and
 * reports the outcome with a toast. The constructor reads the context and both input views from
 * the act once, so later submits clear those same views. submit reads the current text through the
 * act at call time.
 */
package com.cysabex.activity.controller;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.cysabex.action.web.PostFeedbakByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.FeedBackAct;
import com.cysabex.activity.ui.FeedbackActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;

import java.util.HashMap;
import java.util.Map;

public class SubmitFeedBackController {
	
	private FeedBackAct act;
	private FeedbackActivity context;
	private AutoCompleteTextView mFeedContent;
	private EditText mContactView ;
	 
	
	public SubmitFeedBackController(FeedBackAct act) {
		super();
		this.act = act;
		context = act.getContext();
		mFeedContent = act.getmFeedContent();
		mContactView = act.getmContactView();
	}

	public void submit() {
		String contacts = act.getContact();
		String feed = act.getFeed();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("feedback_msg", feed);
		params.put("feedback_contacts", contacts);
		FeedBackResultListener listener = new FeedBackResultListener();
		ActionController.postWeb(context, PostFeedbakByWeb.class, params, listener);
	}

	class FeedBackResultListener implements IResultListener {

		@Override
		public void onStart() {}

		@Override
		public void onFinish(Map<String, Object> result) {
			// Only a "code" equal to the string "0" counts as success; both inputs are then
			// cleared so the same feedback is not sent again.
			if ("0".equals(result.get("code"))){
				mFeedContent.setText("");
				mContactView.setText("");
				Toast.makeText(context, R.string.edit_comment_text,Toast.LENGTH_SHORT).show();		
			}else 
				Toast.makeText(context, (String) result.get("err"), Toast.LENGTH_SHORT).show();		
		}
		
		@Override
		public void onFail(int statusCode) {
			// Status 2000 shows the network error; any other failure shows the submit-failed text.
			if (2000 == statusCode)
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();			
			else
				Toast.makeText(context, R.string.submit_fail, Toast.LENGTH_SHORT).show();			
		}
		
	}
}
