/*
 * Shows an article's redirect URL in a WebView, with a bottom bar for sharing, writing a comment
 * and opening the comment list. onShow sets up the WebView before calling doCacheLoaderTask,
 * because detail results come back in doGetDetailResponse, which uses the WebView and the
 * bottom-bar views. doGetDetailResponse takes the redirect URL from the parsed detail and loads it
 * once. It also enables the bottom buttons only when a detail exists. Back presses from the key
 * and from the title bar first walk back through the WebView's history and close the screen only
 * when no history is left.
 */
package com.cysabex.activity.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.http.HttpParseUtils;
import com.cysabex.http.NetTask;
import com.cysabex.manager.NewsDetailManager;
import com.ixvatro.arms.utils.MLog;

public class AdWebActivity2 extends DetailActivity implements View.OnClickListener {

	/**
	 * Key name only; nothing shown reads an extra with it, and jumpUrl is filled from the article
	 * detail instead.
	 */
	public static final String JUMP_URL = "jump_url";
	private ProgressBar progressBar;
	private Button back_layout;
	private WebView mWebview;
	private RelativeLayout editLayout;
	private ImageView btnShare;
	private TextView tvGoodNum;
	/**
	 * Stays empty until a detail with a redirect URL has been parsed; once set, later detail
	 * responses do not reload the page.
	 */
	private String jumpUrl;

	@Override
	protected View getBottomView() {
		// The listeners are attached here, so onClick only receives taps from these three views.
		View v = inflater.inflate(R.layout.news_detail_normal_bottom,null);
		editLayout = (RelativeLayout) v.findViewById(R.id.comment_edit_layout);
		tvGoodNum = (TextView) v.findViewById(R.id.good_num);
		btnShare = (ImageView) v.findViewById(R.id.text_comment_share);
		editLayout.setOnClickListener(this);
		tvGoodNum.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		return v;
	}

	@Override
	protected View getCenterView() {
		View v = inflater.inflate(R.layout.ad_web, null);
		return v;
	}

	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.ad_progress);
		back_layout = (Button) findViewById(R.id.btn_ad_back);
		mWebview = (WebView) findViewById(R.id.ad_web_act_webview);
		WebSettings websettings = mWebview.getSettings();
		// 允许载入javascript
		websettings.setJavaScriptEnabled(true);
		websettings.setSaveFormData(false);
		websettings.setSavePassword(false);
		websettings.setSupportZoom(false);
		websettings.setJavaScriptCanOpenWindowsAutomatically(true);
		websettings.setLoadsImagesAutomatically(true);
		websettings.setDomStorageEnabled(true);

		// Every link is loaded back into this same WebView and reported as handled, so navigation
		// builds this WebView's history, which goBack relies on.
		mWebview.setWebViewClient(new WebViewClient() {
			// 当所有的页面跳转都在这个WebView中打开
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onLoadResource(WebView view, String url) {

				super.onLoadResource(view, url);
			}

			// Any SSL error cancels that load, so pages with certificate problems stay blank
			// rather than proceeding.
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});

		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value shows it again. A redirect therefore
				// makes it reappear.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					// 设置进度值
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			/**
			 * 显示确认对话框，对应javascript中的confirm方法，由用户选择确定或取消。
			 */
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(AdWebActivity2.this).setTitle("").setMessage(message)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						}).create().show();
				return true;
			}
		});

		mWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		back_layout.setOnClickListener(this);

	}

	private void getIntentData() {
	}

	/**
	 * Does nothing while jumpUrl is null or empty, so a detail without a redirect URL leaves the
	 * WebView untouched.
	 */
	private void jumpToJump() {
		if (!TextUtils.isEmpty(jumpUrl)) {
			mWebview.loadUrl(jumpUrl);
		}
	}

	/**
	 * 返回
	 */
	private void goBack() {
		// Page history comes first: the activity finishes only when the WebView cannot go back.
		if (mWebview.canGoBack()){
			mWebview.goBack();
		} else {
			this.finish();
			this.overridePendingTransition(R.anim.unhold, R.anim.unfade);
		}
	}

	@Override
	protected void back() {
		// The superclass's back runs first; goBack then either steps back a page or finishes.
		super.back();

		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_comment_share:
			// 分享
			share();
			break;
		case R.id.comment_edit_layout:
			// 发表评论
			if (detail != null) {
				// Disabled so repeated taps cannot open several editors; it is enabled again by
				// setViewEnable on a later detail response. Request code 10001 identifies the
				// editor's result.
				editLayout.setEnabled(false);
				startActivityForResult(
						new Intent(getApplicationContext(), CommentEditActivity.class).putExtra("comment_id",
								detail.getArticle().getId()).putExtra("tagid", tagId), 10001);
			}
			break;

		case R.id.good_num:
			// 评论
			if (detail != null) {
				jumpToCommentAct(mNewsId);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the hardware back key through back() so it also steps through page history
		// instead of closing straight away.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onShow(Bundle savedInstanceState) {
		hideNextBtn();
		getIntentData();
		initView();
		// Runs last because the detail responses it leads to use mWebview and the bottom-bar views
		// created above.
		doCacheLoaderTask();
	}

	@Override
	public void doGetDetailResponse(String response, String operat, boolean isNet) {
		// The code is computed before the null check, so errorCode must cope with a null response.
		int hasCache = NewsDetailManager.getInstance().errorCode(response, mNewsId);
		if (response != null) {
			// Only code 0 parses the detail; a parse exception leaves detail as it was.
			if (hasCache == 0) {
				try {
					detail = NewsDetailManager.getInstance().getNewsDetailObj(response);
					MLog.i("detail=" + detail);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Codes 0 and 1 both start a follow-up NetTask for a network response; other codes do
			// not.
			if (hasCache == 0 || hasCache == 1) {
				if (isNet) {
					new NetTask(this, 12).execute(mNewsId, tagId);
				}
			}
		}
		
		// Reached even when response is null, so a detail parsed earlier can still supply the URL
		// here.
		if(TextUtils.isEmpty(jumpUrl)){
			setUrl();
			jumpToJump();
		}
		
		// With no detail, share, comment and comment-count views all stay disabled, because their
		// actions need the article.
		setViewEnable(detail != null);
	}

	private void setUrl() {
		if(detail != null){
			jumpUrl = detail.getArticle().getRedirect_url();
		}
	}

	private void setViewEnable(boolean isEnable) {
		btnShare.setEnabled(isEnable);
		tvGoodNum.setEnabled(isEnable);
		editLayout.setEnabled(isEnable);
	}

	@Override
	public boolean isLoadingCacheNow() {
		return false;
	}

	@Override
	public void doSubscribeResponse(String response, com.cysabex.entry.Result result) { // 无用

	}

	@Override
	public void getDetailCommentsFinish(String responseCache, String operat) {
		if (!TextUtils.isEmpty(responseCache)) {
			count = HttpParseUtils.parseCommentsCount(responseCache, this);
			if (!TextUtils.isEmpty(count)) {
				// A count of "0" and an empty or failed count both show blank text, so the count
				// label only shows non-zero numbers.
				if (count.equals("0")) {
					tvGoodNum.setText("");
				} else {
					tvGoodNum.setText(count);
				}
			} else
				tvGoodNum.setText("");
		}
	}
}
