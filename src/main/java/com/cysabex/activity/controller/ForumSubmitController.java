/*
 * Validates a question form read from the TiWenAct screen and, when every check passes, posts it
 * through ActionController with the PostAskByWeb action; the nested listener reports start, result
 * and failure as short toasts. getData must run first, because it copies fid, typeId and domainId
 * from the act into fields before validating. showView reads the "detail_by_web" map of the result
 * and closes the form through act.submitFinish only when its code is "1". The two file-size
 * helpers measure a File in kilobytes against a 500 KB ceiling.
 */
package com.cysabex.activity.controller;

import android.text.TextUtils;
import android.widget.Toast;

import com.cysabex.action.web.PostAskByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.TiWenAct;
import com.cysabex.activity.ui.TiWenActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.manager.UserManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ForumSubmitController {
	private TiWenActivity context;
	private TiWenAct act;
	private String fid;
	private String typeId;
	private String domainId;

	/**
	 * The activity context is taken from the act once here, so every toast uses the screen that
	 * existed when the controller was built.
	 */
	public ForumSubmitController(TiWenAct act) {
		this.act = act;
		this.context = act.getContext();
	}

	public void getData() {
		fid = act.getFid();
		typeId = act.getTypeId();
		domainId = act.getDomainId();

		String userId = UserManager.getUserId(context);
		String subject = StringUtils.replaceAskContent(act.getTitle_et()
				.getText().toString());
		String content = StringUtils.replaceAskContent(act.getContent_et()
				.getText().toString());
		String name = StringUtils.replaceAskContent(act.getName_et().getText()
				.toString());
		String phone = StringUtils.replaceAskContent(act.getPhone_et()
				.getText().toString());

		// Checks run in a fixed order and only the first failing one shows a toast, so a form
		// missing both the title and fid reports only the title.
		if (TextUtils.isEmpty(subject)) {
			Toast.makeText(context, "请填写提问标题!", 0).show();
		} else if (TextUtils.isEmpty(content)) {
			Toast.makeText(context, "请填写提问内容!", 0).show();
		} else if (CheckUtils.isEmptyStr(fid)) {
			Toast.makeText(context, "请选择领导!", 0).show();
		} else if (CheckUtils.isEmptyStr(domainId)) {
			Toast.makeText(context, "请选择主题领域!", 0).show();
		} else if (CheckUtils.isEmptyStr(typeId)) {
			Toast.makeText(context, "请选择主题类别!", 0).show();
		} else if (!TextUtils.isEmpty(content) && content.length() < 20) {
			Toast.makeText(context, "提问内容不得少于20字!", 0).show();
		}else  {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("governmentId", fid);
			params.put("domainId", domainId);
			params.put("typeId", typeId);
			params.put("title", subject);
			params.put("questionContent", content);
			params.put("userId", userId);
			params.put("userName", name);
			params.put("userPhone", phone);
			// userIP is always sent as an empty string, and attachment is whatever act.getPic()
			// returns.
			params.put("userIP", "");
			params.put("udid", DeviceParameter.getDeviceId());
			params.put("attachment", act.getPic());

			ConnectListResultListener resultListener = new ConnectListResultListener();
			ActionController.postWeb(context, PostAskByWeb.class, params, resultListener);
		}
	}

	private void showView(Map<String, Object> result) {
		if (result != null) {
			Map<String, String> res = (Map<String, String>) result.get("detail_by_web");
			// A result without a "detail_by_web" map still shows the success toast but does not
			// call submitFinish, so the form stays open; a null result shows nothing.
			if (res != null) {
				String code = res.get("code");
				if ("1".equals(code)) {
					Toast.makeText(context, "添加留言成功", 0).show();
					act.submitFinish();
				} else {
					// On any code other than "1" the server's "err" text is shown as is.
					Toast.makeText(context, res.get("err"), 0).show();
				}
			} else {
				Toast.makeText(context, "添加留言成功", 0).show();
			}
		}
	}

	class ConnectListResultListener implements IResultListener {
		public void onStart() {
			Toast.makeText(context, R.string.ask_submit, 0).show();
		}

		public void onFinish(Map<String, Object> result) {
			showView(result);
		}

		public void onFail(int statusCode) {
			// Status 2000 gets the network-error string resource, and every other code gets the
			// generic failure text.
			if (2000 == statusCode) {
				Toast.makeText(context, R.string.error_web_notify_text, 0)
						.show();
			} else {
				Toast.makeText(context, "添加留言失败", 0).show();
			}
		}
	}

	// 文件不超过500KB时为合格
	private boolean isRightSize(File f) {
		// Starts false so an exception while measuring counts as too large. A size of exactly
		// 500.00 passes: 512000 bytes gives 500.00 and is accepted, while 513024 gives 501.00 and
		// is rejected.
		boolean isRight = false;
		try {
			double size = getFileSize(f); 
			if(size > 500){
				isRight = false;
 			}else {
				isRight = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isRight;
 	}
	
	private double getFileSize(File f) throws Exception {
		double fileSize = 0.0;
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			// The byte count comes from the stream's available(). The "#.00" format rounds to two
			// decimals before parsing back, so 1536 bytes become 1.50. A missing file yields 0.0.
			long size = fis.available();
			DecimalFormat df = new DecimalFormat("#.00");
			String strFileSize = df.format((double) size / 1024);
			fileSize = Double.parseDouble(strFileSize);
		}
		return fileSize;
	}
}
