/*
 * Handles the two web steps behind RegisterActivity: postMessage sends a phone number, and
 * register submits the account details with the token kept from that step. Both steps share
 * RegisterResultListener, which tells them apart by the "type" value in the result. Type 40 stores
 * the returned token in codeToken, and any other successful response closes the activity with
 * RESULT_OK. register sends null as the token unless an earlier postMessage succeeded with type
 * 40.
 */
package com.cysabex.activity.controller;

import android.app.Activity;
import android.widget.Toast;

import com.cysabex.action.web.PostUserPhoneByWeb;
import com.cysabex.action.web.PostUserRegisterByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.RegisterActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterWebController {
	
	private RegisterActivity context;
	private String codeToken;
	
	public RegisterWebController(RegisterActivity context) {
		super();
		this.context = context;
	}

	public void postMessage(String phone) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		RegisterResultListener listener = new RegisterResultListener();
		ActionController.postWeb(context, PostUserPhoneByWeb.class, params, listener);
	}

	public void register(int flag, String email, String phone, String code, String password) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("email", email);
		params.put("phone", phone);
		params.put("code", code);
		// codeToken holds the token from the last successful type-40 response, or null if there
		// has been none.
		params.put("token", codeToken);
		params.put("password", password);
		RegisterResultListener listener = new RegisterResultListener();
		ActionController.postWeb(context, PostUserRegisterByWeb.class, params, listener);
	}
	
	private void showView(){
		context.setResult(Activity.RESULT_OK);
		context.finish();
		context.overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}
	
	class RegisterResultListener implements IResultListener{

		@Override
		public void onStart() {
			context.showProgress();
		}
		
		@SuppressWarnings("unchecked") 
		@Override
		public void onFinish(Map<String, Object> params) {
			context.hideProgress();
			Map<String, String> res = (Map<String, String>) params.get("detail_by_web");
			// A result with no "type" counts as 0, so a success without a type is taken as
			// registration success and closes the screen.
			Integer flag = 0;
			if (params.get("type") != null)
				flag = (Integer) params.get("type");
			// res is dereferenced without a null check, so the result must carry detail_by_web.
			if ("ok".equals(res.get("status"))) {
				if (40 != flag)
					showView();
				else
					codeToken = res.get("token");
			}
			// The server's message is toasted whether or not the call succeeded; a message
			// mentioning 邮箱 gets a note added asking the user to activate through the mailbox.
			String toast = res.get("message");
			if (CheckUtils.isNoEmptyStr(toast))
				if (toast.contains("邮箱"))
					toast += "，请到邮箱激活";
			Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onFail(int statusCode) { 
			context.hideProgress();
			// Status 2000 shows the network error; any other failure shows a fixed submit-failed
			// text.
			if (2000 == statusCode)
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();			
			else
				Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();			
		}
		
	}
}
