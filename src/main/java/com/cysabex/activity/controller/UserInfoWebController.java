/*
 * Sends a signed-in user's profile edits (name, gender, province, avatar, email, phone, password)
 * and password-recovery requests to the server through ActionController.postWeb, then acts on the
 * reply. Each post method keeps the values it sent in fields, so that the shared
 * GenderResultListener can store them locally with UserManager once the server answers "ok". The
 * listener decides what to store from the integer "type" in the result, not from which method was
 * called, so it can read a field set by an earlier call. FindPasswordByWeb replies go to
 * PassResultListener instead, which only shows a toast and may close the screen.
 */
package com.cysabex.activity.controller;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;

import com.cysabex.action.web.CheckUserByWeb;
import com.cysabex.action.web.FindPasswordByWeb;
import com.cysabex.action.web.PostUserEmailByWeb;
import com.cysabex.action.web.PostUserGenderByWeb;
import com.cysabex.action.web.PostUserImageByWeb;
import com.cysabex.action.web.PostUserPasswordByWeb;
import com.cysabex.action.web.PostUserPhoneByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.activity.ui.UserInfoActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoWebController {
	private BaseActivity context;
	/**
	 * These fields are filled by the post methods before each request and read back by
	 * GenderResultListener. Until the matching method runs they stay null, and the listener's
	 * isNoEmptyStr checks then skip saving.
	 */
	private String gender;
	private String local;
	private String nickName;
	private File picture;
	private String imgUrl;
	private String email;
	private String phone;
	/**
	 * Set only by checkName. A type 10 reply enables or disables this button.
	 */
	private Button button;
	public UserInfoWebController(BaseActivity context) {
		super();
		this.context = context;
	}

	/**
	 * Name, province and gender go out in one request. Gender is sent as the flag from
	 * UserManager.getGenderFlag, but the raw text is kept in the field because the reply handler
	 * saves it with saveUserGender.
	 */
	public void postLocal(String name, String local, String gender, int flag) {
		this.nickName = name;
		this.local = local;
		this.gender = gender;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("gender", UserManager.getGenderFlag(gender));
		params.put("province", local);
		params.put("flag", flag);
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, PostUserGenderByWeb.class, params,
				resultListener);
	}

	/**
	 * Asks the server to check the name. Nothing is stored here; the reply only toggles the given
	 * button.
	 */
	public void checkName(Button button, String name, int flag) {
		this.button = button;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("flag", flag);
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, CheckUserByWeb.class, params,
				resultListener);
	}

	/**
	 * The File is sent as "attachment". imgUrl is kept as the fallback avatar address for when the
	 * reply carries no "data".
	 */
	public void postHeadImage(File picture, String imgUrl) {
		this.imgUrl = imgUrl;
		this.picture = picture;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("attachment", picture);
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, PostUserImageByWeb.class, params,
				resultListener);
	}

	public void postEmail(String email, int flag){
		this.email = email;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("flag", flag);
		params.put("email", email);
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, PostUserEmailByWeb.class, params,
				resultListener);
	}
	
	/**
	 * Sends the phone with the stored user token and remembers nothing, unlike postPhone. Both
	 * methods use PostUserPhoneByWeb, so the two requests differ only in their params.
	 */
	public void postMessage(String phone) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("token", UserManager.getUserToken(context));
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, PostUserPhoneByWeb.class, params,
				resultListener);
	}
	
	/**
	 * The phone is kept so that a type 4 reply can save it and close the screen.
	 */
	public void postPhone(String phone,String code){
		this.phone = phone;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("code", code);
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, PostUserPhoneByWeb.class, params,
				resultListener);
	}
	
	/**
	 * Nothing is stored locally for a password change. The reply only acts if its type matches a
	 * case in GenderResultListener.
	 */
	public void postPassWord(String pass, String newPass){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("srcPassword", pass);
		params.put("plainPassword", newPass);
		GenderResultListener resultListener = new GenderResultListener();
		ActionController.postWeb(context, PostUserPasswordByWeb.class, params,
				resultListener);
	}
	
	
	/**
	 * The token comes from the caller here, where postMessage reads it from UserManager.
	 */
	public void findPasswordPhone(String phone,String code,String token,int flag){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("code", code);
		params.put("token", token);
		PassResultListener resultListener = new PassResultListener();
		ActionController.postWeb(context, FindPasswordByWeb.class, params,
				resultListener);
	}

	
	class PassResultListener implements IResultListener {
		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			if (result != null) {
				Map<String, String> res = (Map<String, String>) result
						.get("detail_by_web");
				// On status "ok" the activity is finished unless the message equals the text
				// checked below. Whatever the status, the server message is then shown as a toast.
				if ("ok".equals(res.get("status"))) {
					if("验证码错误".equals(res.get("message"))){
						
					}else{
						context.finish();
					}
				}
				Toast.makeText(context, res.get("message"),
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFail(int statusCode) {
		}

	}
	
	class GenderResultListener implements IResultListener {
		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			if (result != null) {
				// The type defaults to 0 when the reply has none, so an untyped reply falls into
				// the head image case. That case acts only if postHeadImage has set picture.
				int type = 0;
				if (result.get("type") != null) {
					type = (Integer) result.get("type");
				}
				Map<String, String> res = (Map<String, String>) result
						.get("detail_by_web");
				if ("ok".equals(res.get("status"))) {
					switch (type) {
					case 0:
						// head image
						if (picture != null) {
							// An avatar address returned by the server wins. For example, if
							// "data" is empty, the imgUrl passed to postHeadImage is saved
							// instead.
							if (CheckUtils.isNoEmptyStr(res.get("data"))) {
								UserManager.saveUserAvatar(context,res.get("data"));
							} else {
								UserManager.saveUserAvatar(context,imgUrl);
							}
							// Tells UserInfoActivity that the avatar changed; other BaseActivity
							// hosts skip this step.
							if(context instanceof UserInfoActivity){
								((UserInfoActivity)context).setPicChange(true);
							}
						}
						break;
					case 1:
						if (CheckUtils.isNoEmptyStr(gender)) {
							UserManager.saveUserGender(context, gender);
						}
						break;
					case 2:
						if (CheckUtils.isNoEmptyStr(local)) {
							UserManager.saveUserLocal(context, local);
						}
						break;
					case 3:
						// Email (type 3) and phone (type 4) follow the same path: save the kept
						// value, return RESULT_OK, then finish with the unhold/unfade animation.
						// Nothing happens if the field is empty.
						if (CheckUtils.isNoEmptyStr(email)) {
							UserManager.saveUserEmail(context, email);
							context.setResult(Activity.RESULT_OK);
							context.finish();
							context.overridePendingTransition(R.anim.unhold,R.anim.unfade);
						}
						break;
					case 4:
						if (CheckUtils.isNoEmptyStr(phone)) {
							UserManager.saveUserPhone(context, phone);
							context.setResult(Activity.RESULT_OK);
							context.finish();
							context.overridePendingTransition(R.anim.unhold,R.anim.unfade);
						}
						break;
					// Type 5 closes the screen without storing anything or setting a result.
					case 5:
						context.finish();
						context.overridePendingTransition(R.anim.unhold,R.anim.unfade);
						break;
					// Name check result: "ok" enables the button here, and "error" disables it in
					// the branch below.
					case 10:
						if (button != null) {
							button.setEnabled(true);
						}
						break;
					case 10000:
						// Saves the new name and marks it as changed with "1" before returning
						// RESULT_OK.
						if (CheckUtils.isNoEmptyStr(nickName)) {
							UserManager.saveUserName(context, nickName);
							UserManager.saveUserChangeName(context, "1");
							context.setResult(Activity.RESULT_OK);
							context.finish();
							context.overridePendingTransition(R.anim.unhold,R.anim.unfade);
						}
						break;
					}
				} else if ("error".equals(res.get("status"))) {
					switch (type) {
					case 10:
						if (button != null) {
							button.setEnabled(false);
						}
						break;
					}
				}
				// The server message is shown after any status, once the switch above has applied
				// its effects.
				Toast.makeText(context, res.get("message"),
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFail(int statusCode) {
			// Status 2000 shows the network-error string resource. Every other code shows the
			// fixed submission-failed text.
			if(2000 == statusCode){
				Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
