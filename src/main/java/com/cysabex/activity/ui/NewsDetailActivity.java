/*
 * Renders one article inside the DetailActivity flow. The centre and bottom views are built during
 * MActivity.onCreate, which fills webView and the bar fields before onShow marks the praise state.
 * Each detail response is turned into HTML and loaded; once the network request is done, the
 * comment count is fetched and shown. Praise results arrive in bindData on TAG_SUPPORT, and every
 * other tag goes to the parent. A comment is written in CommentEditActivity and uploaded when it
 * returns.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.entry.Result;
import com.cysabex.http.HtmlUtils;
import com.cysabex.http.HttpParseUtils;
import com.cysabex.http.NetTask;
import com.cysabex.manager.NewsPraiseManager;
import com.cysabex.manager.SettingManager;

/**
 * An article: its content in assets/index.html (HtmlUtils.getReplaceContent) at the chosen font
 * size, from the cache first and then the server; the bar below writes a comment, opens the
 * comments (their count) and shares, a praise is sent once and kept, and the title bar's button
 * opens the font size and collecting dialog.
 */
public class NewsDetailActivity extends DetailActivity implements View.OnClickListener {
	private WebView webView;
	private RelativeLayout editLayout;
	private TextView tvGoodNum;
	private TextView tvPraise;

	@Override
	protected View getCenterView() {
		View v = inflater.inflate(R.layout.news_detail, null);
		webView = (WebView) v.findViewById(R.id.news_detail_webview);
		progressBar = (ProgressBar) v.findViewById(R.id.news_detail_progress);
		// JavaScript is turned on for the generated page.
		webView.getSettings().setJavaScriptEnabled(true);
		return v;
	}

	@Override
	protected View getBottomView() {
		View v = inflater.inflate(R.layout.news_detail_normal_bottom, null);
		editLayout = (RelativeLayout) v.findViewById(R.id.comment_edit_layout);
		tvGoodNum = (TextView) v.findViewById(R.id.good_num);
		tvPraise = (TextView) v.findViewById(R.id.news_detail_praise);
		editLayout.setOnClickListener(this);
		tvGoodNum.setOnClickListener(this);
		tvPraise.setOnClickListener(this);
		v.findViewById(R.id.text_comment_share).setOnClickListener(this);
		return v;
	}

	@Override
	public void onShow(Bundle savedInstanceState) {
		tvPraise.setSelected(NewsPraiseManager.getInstance().query(mNewsId));
	}

	@Override
	public boolean isLoadingCacheNow() {
		return true;
	}

	@Override
	public void doGetDetailResponse(String detailJson, String info, boolean netRequestFinish) {
		if (detail != null && detail.getArticle() != null) {
			String html = HtmlUtils.getReplaceContent(this, null, detail.getArticle().getContent(), mTextSize,
					SettingManager.getWifiDownloadImage(this) && !info.contains("\"isInWifi\":true"));
			// The asset base URL lets relative paths in the generated HTML load from assets.
			webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
			// Comments are fetched only once the network request has finished, so a response
			// without the flag starts no comment request.
			if (netRequestFinish) {
				new NetTask(this, NetTask.TAG_GET_DETAIL_COMMENTS).execute(mNewsId, tagId);
			}
		}
	}

	@Override
	public void getDetailCommentsFinish(String commentsJson, String praiseJson) {
		if (!TextUtils.isEmpty(commentsJson)) {
			count = HttpParseUtils.parseCommentsCount(commentsJson, this);
			// An empty count or "0" leaves the label blank instead of showing zero.
			tvGoodNum.setText(TextUtils.isEmpty(count) || "0".equals(count) ? "" : count);
		}
	}

	@Override
	public void doSubscribeResponse(String flag, Result result) {
	}

	@Override
	public void onClick(View v) {
		// Every button does nothing until the detail has loaded.
		if (detail == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.text_comment_share) {
			share();
		} else if (id == R.id.good_num) {
			jumpToCommentAct(mNewsId);
		} else if (id == R.id.comment_edit_layout) {
			// Request code 10001 must match the check in onActivityResult.
			startActivityForResult(new Intent(this, CommentEditActivity.class)
					.putExtra("comment_id", detail.getArticle().getId()).putExtra("tagid", tagId), 10001);
		} else if (id == R.id.news_detail_praise && !NewsPraiseManager.getInstance().query(mNewsId)) {
			praise();
		}
	}

	/** Sends the praise; once the server takes it, the article is kept as praised (bindData). */
	private void praise() {
		new NetTask(this, NetTask.TAG_SUPPORT).execute(mNewsId, mType);
	}

	@Override
	public void bindData(int tag, Object object) {
		if (tag != NetTask.TAG_SUPPORT) {
			super.bindData(tag, object);
		} else if (object instanceof Result && "0".equals(((Result) object).getCode())) {
			NewsPraiseManager.getInstance().add(mNewsId);
			NewsPraiseManager.getInstance().Syn();
			tvPraise.setSelected(true);
		} else {
			Toast.makeText(this, R.string.submit_fail, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 is CommentEditActivity's RESULT_COMMENT; a cancelled box returns neither code nor
		// data, so nothing is uploaded.
		if (requestCode == 10001 && resultCode == 1001 && data != null) {
			upLoadCommentContent(detail.getArticle().getId(), data.getStringExtra("content"), tagId);
		}
	}

	@Override
	protected void next() {
		// The title bar's next button opens the settings dialog for this web view.
		initSettingDialog(webView);
		showSettingDialog();
	}

	@Override
	protected void back() {
		forward();
	}
}
