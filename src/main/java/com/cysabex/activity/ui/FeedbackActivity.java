/*
 * Collects feedback text and contact details and submits them. Text watchers copy each field's
 * latest text into this activity and into FeedBackAct. commit, reached from the submit button or
 * from next(), checks both values and then hands FeedBackAct to SubmitFeedBackController.
 * FeedBackAct supplies the two input views and holds the values the controller submits.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.act.FeedBackAct;
import com.cysabex.activity.controller.SubmitFeedBackController;
import com.ixvatro.commonsdk.utils.CheckUtils;

/**
 * 意见反馈对应的activity类
 *
 */
public class FeedbackActivity extends MActivity {

	/**反馈主体**/
	private AutoCompleteTextView mFeedContent;
	
	private FeedBackAct act; 
	
	/**用户联系方式**/
	private EditText mContactView;
	
	/**反馈主体**/
	private String feed;
	
	/**用户联系方式**/
	private String contact;
	
	
	private SubmitFeedBackController controller;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// This must run before initViews, which takes both input views from act.
		act = new FeedBackAct(this);
		initViews();
		setListener();
	}

	private void initViews() {
		mFeedContent = act.getmFeedContent();
		mContactView = act.getmContactView();
		setTitle(R.string.text_setting_feedback);
		changeNextImage(R.drawable.reply_submit_bt);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commit();
			}
		});
	}
	
	
	private void setListener(){
		mFeedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	// afterTextChanged fires after every edit, so feed always holds the whole current
            	// text, and act holds the same value that commit checks.
            	feed = s.toString();
            	act.setFeed(feed);
            }
        });
		
		mContactView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	contact = s.toString();
            	act.setContact(contact);
            }
        });
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.feedback_layout, null);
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
		commit();
	}
	/**
	 * 提交反馈意见
	 */
	private void commit(){
		// The feedback text is checked first, so with both fields empty only the feedback hint
		// shows. Until a field is edited, its string field stays null.
		if(CheckUtils.isEmptyStr(feed)){
			Toast.makeText(this, R.string.feedback_hint, Toast.LENGTH_SHORT).show();
		}else if(CheckUtils.isEmptyStr(contact)){
			Toast.makeText(this, R.string.contact_hint, Toast.LENGTH_SHORT).show();
		}else{
			// The controller is built on the first submit that passes both checks. It is then
			// reused and always wraps the same act.
			if(controller == null){
				controller = new SubmitFeedBackController(act);
			}
			controller.submit();
		}
	}
	
}
