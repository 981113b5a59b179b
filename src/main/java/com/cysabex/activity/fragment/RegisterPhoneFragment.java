/*
 * Builds the phone-number registration form and drives it. onCreateView inflates the layout and
 * routes the send-code, protocol and commit taps to onClick. It also ties the commit button's
 * enabled state to the agreement checkbox. The send-code path checks the phone number and the
 * click filter, then starts a 120-second countdown on the code button and asks
 * RegisterWebController to post the SMS. The commit path copies all four inputs into the string
 * fields, checks them, and hands them to the controller's register call.
 */
package com.cysabex.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.controller.RegisterWebController;
import com.cysabex.activity.ui.ProtocolActivity;
import com.cysabex.activity.ui.RegisterActivity;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ClickFilter;
import com.ixvatro.commonsdk.utils.StringUtils;

/**
 * 注册手机号注册
 */
public class RegisterPhoneFragment extends Fragment implements View.OnClickListener {

	private AutoCompleteTextView mPhone;
	private Button mMessage;
	private EditText mCode;
	private EditText mPassword;
	private EditText mRePassword;
	private TextView mProtocolView;
	private Button mCommitView;
	private CheckBox cb;

	/**
	 * Snapshots of the inputs, refreshed in onClick just before doSendMessage or doCommit reads
	 * them.
	 */
	private String phone;
	private String code;
	private String password;
	private String rePassword;

	private ClickFilter mClickFilter;

	private RegisterWebController controller;

	private TimeCount time;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register_phone_layout, null);
		mPhone = (AutoCompleteTextView) view
				.findViewById(R.id.register_phone);
		mMessage = (Button) view.findViewById(R.id.register_message);
		mCode = (EditText) view.findViewById(R.id.register_phone_message);
		mPassword = (EditText) view
				.findViewById(R.id.register_phone_password);
		mRePassword = (EditText) view
				.findViewById(R.id.register_phone_repassword);
		mProtocolView = (TextView) view
				.findViewById(R.id.register_phone_protocol);
		mCommitView = (Button) view.findViewById(R.id.register_phone_commit);
		cb = (CheckBox) view.findViewById(R.id.register_phone_cb);

		String textHint = String.format(
				getString(R.string.user_register_links_hint_text), "中国人大");
		mProtocolView.setText(textHint);
		// The filter and the countdown both use 120000 ms, so the filter's window is as long as
		// the countdown shown on the button.
		mClickFilter = new ClickFilter(120000L);
		time = new TimeCount(120000L, 1000L);
		mCommitView.setOnClickListener(this);
		mProtocolView.setOnClickListener(this);
		mMessage.setOnClickListener(this);
		
		// Only later checkbox changes reach this listener, so the commit button's first state
		// comes from the layout.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mCommitView.setEnabled(true);
					mCommitView.setClickable(true);
				}else{
					mCommitView.setEnabled(false);
					mCommitView.setClickable(false);
				}
			}
		});
		
		// The host must be a RegisterActivity; any other activity makes this cast throw a
		// ClassCastException.
		controller = new RegisterWebController(
				(RegisterActivity) getActivity());
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.register_message:
			phone = mPhone.getText().toString();
			if (StringUtils.isPhoneRight(phone)) {
				// The countdown starts before the request is sent, so it runs whether or not the
				// send succeeds.
				if(mClickFilter.isClickable()){
					time.start();
					doSendMessage();
				}
			} else {
				Toast.makeText(getActivity(), "格式不正确", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.register_phone_protocol:
			Intent intent = new Intent(getActivity(), ProtocolActivity.class);
			intent.putExtra("intent_name", "register");
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.common_in_from_right,
					R.anim.common_out_to_left);
			break;
		case R.id.register_phone_commit:
			phone = mPhone.getText().toString();
			code = mCode.getText().toString();
			password = mPassword.getText().toString();
			rePassword = mRePassword.getText().toString();
			// All four checks must pass. Any failure shows the same toast, which does not say
			// which field was wrong.
			if (StringUtils.isPhoneRight(phone)
					&& StringUtils.isPasswordRight(password)
					&& StringUtils.isRePasswordRight(password, rePassword)
					&& CheckUtils.isNoEmptyStr(code)) {
				doCommit();

			} else {
				Toast.makeText(getActivity(), "格式不正确", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 注册！！！！！！
	 */
	private void doCommit() {
		controller.register(23, "", phone, code,
				password);
	}

	/**
	 * 发送短信
	 */
	private void doSendMessage() {
		controller.postMessage(phone);
	}

	/**
	 * Countdown for the send-code button: each tick locks the button and shows the seconds left,
	 * and onFinish restores its label, background and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mMessage.setText(R.string.user_message);
			mMessage.setBackgroundResource(R.drawable.register_bg);
			mMessage.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mMessage.setClickable(false);
			mMessage.setBackgroundResource(R.drawable.register_bg_p);
			// Integer division drops the fraction, so 45800 ms left shows "45秒".
			mMessage.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
