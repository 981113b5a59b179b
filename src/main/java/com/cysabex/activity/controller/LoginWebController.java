/*
 * Posts login or account data with PostLoginByWeb and reacts for the MActivity that started it.
 * The listener shows a progress indicator on start and hides it on both finish and failure.
 * onFinish copies user, message, status and type from the result into fields. A non-null user is
 * saved through UserManager and the activity closes with a result; otherwise onFail runs with the
 * business code 1000000, which reads the message and type just stored.
 */
package com.cysabex.activity.controller;

import android.text.TextUtils;
import android.widget.Toast;

import com.cysabex.action.web.PostLoginByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.LoginActivity;
import com.cysabex.activity.ui.MActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.User;
import com.cysabex.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

public class LoginWebController {
	private MActivity context;
	private User user;
	private String message, status;
	private String type;
	private int flag;

	public LoginWebController(MActivity context) {
		this.context = context;
	}

	public void getData(String userName, String password, String id, String avatar, String gender,int flag) {
		this.flag=flag;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", userName);
		params.put("password", password);
		params.put("id", id);
		params.put("avatar", avatar);
		params.put("gender", gender);
		// flag is put as an int, unlike the other string parameters.
		params.put("flag", flag);
		ConnectResultListener resultListener = new ConnectResultListener();
		ActionController.postWeb(context, PostLoginByWeb.class, params, resultListener);
	}

	class ConnectResultListener implements IResultListener {

		// 网络连接开始前
		public void onStart() {
			context.showProgress();
		}

		// 网络连接出现结果
		public void onFinish(Map<String, Object> result) {
			context.hideProgress();

			user = (User) result.get("data");
			message = (String) result.get("message");
			status = (String) result.get("status");
			type = (String) result.get("type");
			if (user != null) {
				saveData();
				showView();
			} else {
				// Calling onFail directly reuses its hideProgress and toast logic, and type and
				// message must already be assigned above for that branch to see them.
				onFail(1000000);
			}
		}

		// 网络连接失败、数据加载失败
		public void onFail(int statusCode) {
			context.hideProgress();
			if (2000 == statusCode) { // 服务器错误
				Toast.makeText(context, R.string.error_web_notify_text, 0).show();
			} else if (1000000 == statusCode) { // 业务错误
				// Type "3" casts the context to LoginActivity and opens its activation dialog, so
				// this path requires that the controller was built with a LoginActivity.
				if (!TextUtils.isEmpty(type) && type.equals("3")) {
					((LoginActivity) context).showActivationDialog();
				} else if (!TextUtils.isEmpty(message)) {
					Toast.makeText(context, message, 0).show();
				} else {
					Toast.makeText(context, "提交失败", 0).show();
				}
			} else {
				Toast.makeText(context, "提交失败", 0).show();
			}
		}
	}

	private void saveData() {
		UserManager.saveUser(context, user);
	}

	private void showView() {
		
		// -1 is Activity.RESULT_OK, telling the caller the login succeeded before the activity
		// finishes.
		context.setResult(-1);
		context.finish();
	}
}
