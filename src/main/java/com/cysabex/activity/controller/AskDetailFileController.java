/*
 * Loads a stored ask detail through ActionController, using the act's key and directory. It then
 * fills the question views, fills the reply views when a reply exists, and triggers the comment
 * load. When the load fails or returns no detail, it writes 0 under the same preference key that
 * AskDetailWebController sets to the save time after a network fetch.
 */
package com.cysabex.activity.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.action.file.GetAskDetailByFile;
import com.cysabex.activity.act.AskDetailsAct;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.Ask;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class AskDetailFileController {
	private AskDetailsActivity context;
	private Ask detail;
	private TextView ask_title;
	private TextView ask_name;
	private TextView ask_content;
	private TextView ask_time;
	private TextView ask_type;
	private RelativeLayout answerLayout;
	private RelativeLayout askLayout;
	private TextView gov_content;
	private TextView gov_time;
	private TextView gov_title;
	private AskDetailsAct act;

	public AskDetailFileController(AskDetailsAct act) {
		this.act = act;
		this.context = act.getContext();
		this.ask_title = act.getAsk_title();
		this.ask_content = act.getAsk_content();
		this.ask_time = act.getAsk_time();
		this.ask_type = act.getAsk_type();
		this.ask_name = act.getAsk_name();
		this.answerLayout = act.getAnswerLayout();
		this.askLayout = act.getAskLayout();
		this.gov_content = act.getGov_content();
		this.gov_time = act.getGov_time();
		this.gov_title = act.getGov_title();
	}

	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", act.getKey());
		params.put("path_dir", act.getpDir());
		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postWeb(context, GetAskDetailByFile.class, params,
				resultListener);
	}

	class ConnectListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			// The detail is read from the "detail_by_file" entry of the result map.
			detail = (Ask) result.get("detail_by_file");
			showView();
		}

		@Override
		public void onFail(int statusCode) {
			PreferenceUtils.saveLongPreference(act.getKey(), 0L, context);
		}

	}

	private void showView() {
		if (detail != null) {
			askLayout.setVisibility(View.VISIBLE);
			// setAsk hands the loaded detail back to the act before the views are filled.
			act.setAsk(detail);
			ask_type.setText(detail.getTypeName());
			ask_title.setText(detail.getTitle());

			String aTime = detail.getQuestionTime();
			// An empty time shows only the label. A time that is not a number throws inside the
			// try, so setText is skipped and the view keeps its previous text.
			try {
				ask_time.setText("提问时间: "
						+ (CheckUtils.isEmptyStr(aTime) ? "" : TimeUtils
								.getFormatNumTime(Long.parseLong(aTime))));
			} catch (Exception e) {
			}

			String name = detail.getUserName();
			String askName = "匿名网友";
			// A name equal to the text "null" or to the empty string is replaced by the anonymous
			// label before the government name is appended.
			if (!"null".equals(name) && !"".equals(name)) {
				askName = name + " 向 " + detail.getGovernmentName() + " 提问";
			} else {
				askName = askName + " 向 " + detail.getGovernmentName() + " 提问";
			}
			ask_name.setText(askName);
			ask_content.setText(detail.getQuestionContent());
			ask_content.setTextSize(context.getmTextSizePx());

			// The reply block is shown only when the reply content is not empty. An unparsable
			// reply time leaves time as the empty string, so only the label is shown.
			if (CheckUtils.isNoEmptyStr(detail.getReplyContent())) {
				answerLayout.setVisibility(View.VISIBLE);
				String from = detail.getOrganization();
				String tString = detail.getReplyTime();
				String time = "";
				try {
					time = (CheckUtils.isEmptyStr(tString) ? "" : TimeUtils
							.getFormatNumTime(Long.parseLong(tString)));
				} catch (Exception e) {
				}

				String content = detail.getReplyContent();
				gov_content.setText(content);
				gov_content.setTextSize(context.getmTextSizePx());
				gov_time.setText("回复日期: " + time);
				gov_title.setText(from);
			} else {
				answerLayout.setVisibility(View.GONE);
			}

			// Comments are fetched only after a detail has been shown.
			context.getCommentData();
		} else {
			// This zeroes the stored time, which onFail also does.
			PreferenceUtils.saveLongPreference(act.getKey(), 0L, context);
		}
	}
}
