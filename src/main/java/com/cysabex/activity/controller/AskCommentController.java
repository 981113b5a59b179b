/*
 * Sends a new comment for an ask entry and loads the existing comments, both through
 * ActionController.postWeb with a listener that receives the result map. Posting only reports its
 * outcome as a toast. Loading stores the comment group and rebuilds the feedback list in the
 * detail screen, with the activity building each row view. The activity and both feedback layouts
 * are taken from the AskDetailsAct at construction.
 */
package com.cysabex.activity.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cysabex.action.web.GetAskCommentByWeb;
import com.cysabex.action.web.PostAskCommentByWeb;
import com.cysabex.activity.R;
import com.cysabex.activity.act.AskDetailsAct;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.AskComment;
import com.cysabex.entry.AskCommentGroup;
import com.cysabex.entry.AskCommentItem;
import com.cysabex.entry.Result;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskCommentController {
	private AskDetailsActivity context;
	private AskCommentGroup commentGroup;
	private Result resultObj;
	private RelativeLayout feedBackLayout;
	private LinearLayout feedBack_layout;

	public AskCommentController(AskDetailsAct act) {
		this.context = act.getContext();
		this.feedBackLayout = act.getFeedBackLayout();
		this.feedBack_layout = act.getFeedBack_layout();
	}

	/**
	 * Each argument is sent under the key written beside it, so userId travels as "type" and
	 * content as "date".
	 */
	public void postComment(String userId, String userName, String id,
			String content, String tagId) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tagId", tagId);
		params.put("username", userName);
		params.put("news_id", id);
		params.put("type", userId);
		params.put("date", content);
		ConnectListResultListener resultListener = new ConnectListResultListener();
		ActionController.postWeb(context, PostAskCommentByWeb.class, params,
				resultListener);
	}

	class ConnectListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			// The outcome is read from the "detail_by_web" entry. If that entry is missing,
			// showView shows nothing.
			resultObj = (Result) result.get("detail_by_web");
			showView();
		}

		@Override
		public void onFail(int statusCode) {
			// Status 2000 gets the network error message, and every other status is reported as a
			// failed submit.
			if (2000 == statusCode) {
				Toast.makeText(context, R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.submit_fail,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void showView() {
		if (resultObj != null) {
			// Only a code of "0" counts as success. Any other code, including null, shows the
			// failure toast.
			if (!"0".equals(resultObj.getCode())) {
				Toast.makeText(context, R.string.submit_fail,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.edit_comment_text,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void getCommentData(String tagId, String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tagId", tagId);
		params.put("news_id", id);
		CommentListResultListener resultListener = new CommentListResultListener();
		ActionController.postWeb(context, GetAskCommentByWeb.class, params,
				resultListener);
	}

	class CommentListResultListener implements IResultListener {

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish(Map<String, Object> result) {
			commentGroup = (AskCommentGroup) result
					.get("news_list_by_web");
			if (commentGroup != null) {
				showCommentView();
			}
		}

		@Override
		public void onFail(int statusCode) {
			// While loading comments, failures other than status 2000 are ignored and the list
			// stays as it was.
			if (2000 == statusCode) {
				Toast.makeText(context, R.string.error_web_notify_text,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * When CheckUtils reports the list empty, the feedback area is hidden. Otherwise the rows are
	 * rebuilt from scratch.
	 */
	private void showCommentView() {
		List<AskComment> comments = commentGroup.getNewcomments();
		if (CheckUtils.isNoEmptyList(comments)) {
			feedBackLayout.setVisibility(View.VISIBLE);
			feedBack_layout.removeAllViews();
			int size = comments.size();
			for (int i = 0; i < size; i++) {
				// Only the first item of each AskComment is shown, and a comment whose item list
				// is empty makes get(0) throw.
				AskCommentItem ask_comment = (AskCommentItem) comments.get(i)
						.getComments_items().get(0);
				String from = ask_comment.getUser().getName();
				String time = ask_comment.getTime();
				String content = ask_comment.getContent();

				boolean isShowLine = true;
				// The separator line goes under every row except the last. With three comments,
				// rows 0 and 1 get a line and row 2 does not.
				if (i == size - 1) {
					isShowLine = false;
				}

				feedBack_layout.addView(context.getAnsOrFeedView(from,
						time, content, isShowLine));
			}

		} else {
			feedBackLayout.setVisibility(View.GONE);
		}
	}

}
