/*
 * Checks a news-tip form and, if it passes, posts the text, the image files, the user id and the
 * device id through PostXWBLByWeb. The first failing check shows a toast and nothing is sent. The
 * reply is read from "detail_by_web": code "0" shows a success toast and calls submitFinish on the
 * activity, and any other code shows the server's "err" text.
 */
package com.cysabex.activity.controller;

import android.text.TextUtils;
import android.widget.Toast;

import com.cysabex.action.web.PostXWBLByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.XinWenBaoLiaoActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.manager.UserManager;
import com.ixvatro.arms.utils.DeviceParameter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XWBLForumSubmitController {
	private XinWenBaoLiaoActivity context;

	public XWBLForumSubmitController(XinWenBaoLiaoActivity context) {
		super();
		this.context = context;
	}

	public void getData(List<File> imgs, String name, String phone,
			String title, String content) {
		String userId = UserManager.getUserId(context);
		// The checks run in order and the first match wins: empty title, empty content, title over
		// 22 characters, content under 20, content over 1000. For example, a 10-character title
		// with 15-character content stops at the under-20 check. A duration of 0 is
		// Toast.LENGTH_SHORT.
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(context, "请填写爆料主题!", 0).show();
		} else if (TextUtils.isEmpty(content)) {
			Toast.makeText(context, "请填写爆料内容!", 0).show();
		} else if (!TextUtils.isEmpty(title) && title.length() > 22) {
			Toast.makeText(context, " 爆料主题不得超过22字!", 0).show();
		} else if (!TextUtils.isEmpty(content) && content.length() < 20) {
			Toast.makeText(context, " 爆料内容不得少于20字!", 0).show();
		} else if (!TextUtils.isEmpty(content) && content.length() > 1000) {
			Toast.makeText(context, " 爆料内容不得多于1000字!", 0).show();
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			// Name and phone are sent twice, the second time under the user-prefixed keys, and
			// userIP is sent as an empty string.
			params.put("name", name);
			params.put("phone", phone);
			params.put("title", title);
			params.put("content", content);
			params.put("attachment", imgs);
			params.put("userId", userId);
			params.put("userName", name);
			params.put("userPhone", phone);
			params.put("userIP", "");
			params.put("udid", DeviceParameter.getDeviceId());
			ConnectListResultListener resultListener = new ConnectListResultListener();
			ActionController.postWeb(context, PostXWBLByWeb.class, params,
					resultListener);
		}
	}

	@SuppressWarnings("unchecked")
	private void showView(Map<String, Object> result) {
		// If the reply has no detail map, the success toast still appears, but submitFinish is not
		// called.
		if (result != null) {
			Map<String, String> res = (Map<String, String>) result
					.get("detail_by_web");
			if (res != null) {
				String code = res.get("code");
				if ("0".equals(code)) {
					Toast.makeText(context, "添加 爆料成功", 0).show();
					context.submitFinish();
				} else {
					Toast.makeText(context, res.get("err"), 0).show();
				}
			} else {
				Toast.makeText(context, "添加 爆料成功", 0).show();
			}
		}
	}

	class ConnectListResultListener implements IResultListener {
		@Override
		public void onStart() {
			// Shows the ask_submit string as soon as the request starts.
			Toast.makeText(context, R.string.ask_submit, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			showView(result);
		}

		@Override
		public void onFail(int statusCode) {
			// Both branches show the same network-error string resource.
			if (2000 == statusCode) {
				Toast.makeText(context, R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
