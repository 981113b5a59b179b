/*
 * One screen handles two modes: password recovery when flag is 0 (the default), and email editing
 * for any other "key" extra. The commit button routes the typed text. Text containing "@" must
 * pass the email check and goes to postEmail with the flag. Text without "@" is treated as a phone
 * number only in recovery mode: the first press reveals the code row, and a later press sends the
 * phone, the code and the token. The code button starts a 120-second countdown and posts the phone
 * through ActionController. CodeResultListener keeps the returned token.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cysabex.action.web.PostUserPhoneByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.controller.UserInfoWebController;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ClickFilter;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends MActivity {
	
	/**
	 * Built with 120000 ms, the same span the countdown timer uses.
	 */
	private ClickFilter mClickFilter;
	
	/** 0:找回密码 其他:修改邮箱**/
	private int flag;
	
	private UserInfoWebController controller;
	
	private String email;
	
	private EditText eMailView;
	
	/**提交**/
	private Button commitView;
	
	private boolean isEmail;
	
	/**获取验证码**/
	private Button getCode;
	
	/**验证码**/
	private EditText codeView;
	
	
	private String code;
	
	private RelativeLayout getCodeLayout;
	
	/**
	 * Set only by CodeResultListener when the code request answers "ok". It stays null if submit
	 * is pressed before that happens.
	 */
	private String token;
	
	private TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**flag默认为0，即找回密码**/
		flag = getIntent().getIntExtra("key", 0);
		email = getIntent().getStringExtra("intent_name");
		initViews();
		setListener();
	}

	private void initViews(){
		commitView = (Button)findViewById(R.id.commit);
		eMailView = (EditText)findViewById(R.id.find_mail);
		getCode = (Button)findViewById(R.id.findword_message);
		getCodeLayout = (RelativeLayout)findViewById(R.id.find_word_code);
		codeView = (EditText)findViewById(R.id.find_user_message);
		mClickFilter = new ClickFilter(120000L);
		// 120000 ms in steps of 1000 ms makes the button label count down in whole seconds from
		// about 120.
		time = new TimeCount(120000, 1000);//构造CountDownTimer对象 
		if(flag == 0){
			setTitle(R.string.user_find_password);
			eMailView.setHint(R.string.user_login_username_hint);
		}else{
			setTitle(R.string.user_info_edit);
			eMailView.setHint(R.string.user_login_email_hint);
			// In edit mode, an email passed with "intent_name" prefills the field.
			if(!CheckUtils.isEmptyStr(email)){
				eMailView.setText(email);
			}
		}
		hideNextBtn();
		controller = new UserInfoWebController(this);
		getCode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// time.start() runs before the request is sent, so the countdown disables the
				// button even if the request later fails.
				if(mClickFilter.isClickable()){
					time.start();//开始计时 
					doMessage();
				}
					
			}
		});
	}

	private void setListener(){
		commitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				email = eMailView.getText().toString();
				isEmail = StringUtils.isEmailRight(email);
				// Example: in recovery mode, an entry without "@" that passes isPhoneRight shows
				// the code row on the first press and submits on the next press. In edit mode, an
				// entry without "@" does nothing.
				if(!email.contains("@")){
					if(flag== 0){
						boolean isPhone = StringUtils.isPhoneRight(email);
						if(isPhone){
							if(getCodeLayout.getVisibility() == View.GONE){
								getCodeLayout.setVisibility(View.VISIBLE);
							}else{
								code = codeView.getText().toString();
								if(CheckUtils.isEmptyStr(code)){
									Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
								}else{
									controller.findPasswordPhone(email, code, token, 10);
								}
								
							}
						}else{
							Toast.makeText(getApplicationContext(), "格式不正确", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					if(isEmail){
						controller.postEmail(email,flag);
					}else{
						Toast.makeText(getApplicationContext(), "格式不正确", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	
	
	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.find_password_layout, null);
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
	
	
	public int getFlag(){
		return flag;
	}

	/**
	 * 获取验证码
	 */
	private void doMessage(){
		Map<String,Object> params = new HashMap<String,Object>();
		// The phone is read at click time from the same field that is used for email.
		params.put("phone", eMailView.getText().toString());
		Class<PostUserPhoneByWeb> c = PostUserPhoneByWeb.class;
		CodeResultListener listener = new CodeResultListener();
		ActionController.postWeb(this, c, params, listener);
	}
	
	
	class CodeResultListener implements IResultListener{

		@Override
		public void onStart() {
			showProgress();
		}

		@Override
		public void onFinish(Map<String, Object> resultMap) {
			hideProgress();
			// detail_by_web is read as a string map. Its "message" is shown whatever the status,
			// while the token is kept only when the status is "ok".
			Map<String,String> res = (Map<String, String>) resultMap.get("detail_by_web");
			if("ok".equals(res.get("status"))){
				token = res.get("token");
			}
			String toast = res.get("message");
			Toast.makeText(FindPasswordActivity.this, toast,Toast.LENGTH_LONG).show();
		}

		@Override
		public void onFail(int statusCode) {
			hideProgress();
			// Status 2000 shows the network notice. Any other code shows a generic submit failure.
			if(2000 == statusCode){
				Toast.makeText(FindPasswordActivity.this, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(FindPasswordActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	class TimeCount extends CountDownTimer{
		public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔 
        }

        @Override 
        public void onFinish() {//计时完毕时触发 
        	// When the countdown ends, the label, background and clickability return to their idle
        	// state so a new code can be requested.
        	getCode.setText(R.string.user_message);
        	getCode.setBackgroundResource(R.drawable.register_bg);
        	getCode.setClickable(true);
        }

        @Override 
        public void onTick(long millisUntilFinished) {//计时过程显示 
        	// Every tick disables the button again and shows the remaining whole seconds. For
        	// example, 45300 ms left shows "45秒".
        	getCode.setClickable(false);
        	getCode.setBackgroundResource(R.drawable.register_bg_p);
        	getCode.setText(millisUntilFinished / 1000 + "秒"); 
        }
    }
}
