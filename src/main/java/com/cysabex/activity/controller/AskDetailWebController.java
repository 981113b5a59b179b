/*
 * Fetches an ask detail from the network by its id, saves the whole result to a file and stamps
 * the current time under the act's preference key. It then fills the same question, reply and
 * comment views as AskDetailFileController. A progress indicator is shown when the request starts
 * and hidden on both finish and failure.
 */
package com.cysabex.activity.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.action.file.SaveAskDetailByFile;
import com.cysabex.action.web.GetAskListByWeb;
import com.cysabex.activity.R;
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

public class AskDetailWebController {
	private AskDetailsAct act;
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
	private String id;

	public AskDetailWebController(AskDetailsAct act) {
		this.act = act;
		this.context = act.getContext();
		this.id = act.getId();
		this.ask_title = act.getAsk_title();
		this.ask_name = act.getAsk_name();
		this.ask_content = act.getAsk_content();
		this.ask_time = act.getAsk_time();
		this.ask_type = act.getAsk_type();
		this.answerLayout = act.getAnswerLayout();
		this.askLayout = act.getAskLayout();
		this.gov_content = act.getGov_content();
		this.gov_time = act.getGov_time();
		this.gov_title = act.getGov_title();
	}

	public void getData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tagId", id);
		// The request goes to the list action, with page_num and type fixed at -1.
		params.put("page_num", -1);
		params.put("type", -1);
		ConnectResultListener resultListener = new ConnectResultListener();
		ActionController.postWeb(context, GetAskListByWeb.class, params,
				resultListener);
	}

	class ConnectResultListener implements IResultListener {

		@Override
		public void onStart() {
			context.showProgress();
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			context.hideProgress();
			detail = (Ask) result.get("detail_by_web");
			// saveData runs before showView whether or not a detail came back, so the result map
			// and the timestamp are stored even when the answer holds no detail.
			saveData(result);
			showView();

		}

		@Override
		public void onFail(int statusCode) {
			context.hideProgress();
			// Only status 2000 shows a message; other failures just hide the progress.
			if (2000 == statusCode) {
				Toast.makeText(context, R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Adds key and path_dir to the result map itself; these are the same two keys that
	 * AskDetailFileController sends when loading. The save is posted with no listener, so its
	 * outcome is not observed here.
	 */
	private void saveData(Map<String, Object> result) {
		result.put("key", act.getKey());
		result.put("path_dir", act.getpDir());
		ActionController.postFile(context, SaveAskDetailByFile.class, result,
				null);
		// This save time is what AskDetailFileController resets to 0 when its load fails.
		PreferenceUtils.saveLongPreference(act.getKey(),
				System.currentTimeMillis(), context);
	}

	private void showView() {
		if (detail != null) {
			askLayout.setVisibility(View.VISIBLE);
			act.setAsk(detail);
			ask_type.setText(detail.getTypeName());
			ask_title.setText(detail.getTitle());

			String aTime = detail.getQuestionTime();
			// An unparsable time throws before setText, leaving the previous text in place.
			try {
				ask_time.setText("提问时间: "
						+ (CheckUtils.isEmptyStr(aTime) ? "" : TimeUtils
								.getFormatNumTime(Long.parseLong(aTime))));
			} catch (Exception e) {
			}

			String name = detail.getUserName();
			String askName = "匿名网友";
			// Only the exact string "null" and the empty string count as no name.
			if (!"null".equals(name) && !"".equals(name)) {
				askName = name + " 向 " + detail.getGovernmentName() + " 提问";
			} else {
				askName = askName + " 向 " + detail.getGovernmentName() + " 提问";
			}
			ask_name.setText(askName);
			ask_content.setText(detail.getQuestionContent());
			ask_content.setTextSize(context.getmTextSizePx());

			// With no reply content, the answer block is hidden.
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

			// Unlike in the file controller, a missing detail leaves the preference untouched and
			// shows nothing.
			context.getCommentData();
		}

	}
}
