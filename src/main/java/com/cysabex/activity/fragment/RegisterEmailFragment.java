/*
 * Email registration form. The protocol checkbox turns the submit button on and off, and tapping
 * the protocol text opens ProtocolActivity. On submit, the email, the password and the repeated
 * password must all pass the StringUtils checks, or a "格式不正确" toast is shown. Valid input goes to
 * RegisterWebController, built lazily around the host, which must be a RegisterActivity.
 */
package com.cysabex.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixvatro.commonsdk.utils.StringUtils;

public class RegisterEmailFragment extends Fragment implements View.OnClickListener {

	private CheckBox cb;
	private String email;
	private String password;
	private String rePassword;

	private AutoCompleteTextView mEmal;/* 邮箱 */
	private EditText mPassword; /* 密码 */
	private EditText mRePassword;/* 重复密码 */
	private TextView mProtocolView;/* 显示协议的TextView控件 */
	private Button mCommitView; /* 提交按钮 */

	private RegisterWebController controller;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register_layout, null);
		mEmal = (AutoCompleteTextView) view.findViewById(R.id.register_email);
		mPassword = (EditText) view.findViewById(R.id.register_password);
		mRePassword = (EditText) view.findViewById(R.id.register_repassword);

		mProtocolView = (TextView) view.findViewById(R.id.register_protocol);
		mCommitView = (Button) view.findViewById(R.id.register_commit);
		cb = (CheckBox) view.findViewById(R.id.register_cb);
		// The client name "示例客户端" is put into the formatted hint string.
		String textHint = String.format(
				getString(R.string.user_register_links_hint_text),
				"示例客户端");
		mProtocolView.setText(textHint);

		mCommitView.setOnClickListener(this);
		mProtocolView.setOnClickListener(this);

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Enabled and clickable always change together, so the submit button only reacts
				// while the protocol box is checked.
				if (isChecked) {
					mCommitView.setEnabled(true);
					mCommitView.setClickable(true);
				} else {
					mCommitView.setEnabled(false);
					mCommitView.setClickable(false);
				}
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.register_protocol:
			Intent intent = new Intent(getActivity(), ProtocolActivity.class);
			intent.putExtra("intent_name", "register");
			startActivity(intent);
			// The slide transition has to be set right after startActivity to apply to this
			// launch.
			getActivity().overridePendingTransition(R.anim.common_in_from_right,
					R.anim.common_out_to_left);
			break;
		case R.id.register_commit:
			// The fields are saved before checking because doCommit reads them.
			email = mEmal.getText().toString();
			password = mPassword.getText().toString();
			rePassword = mRePassword.getText().toString();
			// The password must be valid on its own and must also match the repeated entry; the
			// email is checked first.
			if (StringUtils.isEmailRight(email)
					&& StringUtils.isPasswordRight(password)
					&& StringUtils.isRePasswordRight(password, rePassword)) {
				doCommit();
			} else {
				Toast.makeText(getActivity(), "格式不正确", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	private void doCommit() {
		if (controller == null) {
			// The cast fails if the fragment is hosted by any activity other than
			// RegisterActivity. The controller is created once and reused for later submits.
			controller = new RegisterWebController((RegisterActivity) getActivity());
		}
		// Only email and password come from the form; the other arguments are fixed values.
		controller.register(22, email, "","", password);
	}
}
