/*
 * Handles page navigation for the WebView: every URL about to load is first offered to
 * SchemeRouter with page opening off, so app schemes, tel links and intent URIs are handled
 * natively while http links keep loading in place. It also cancels loads that fail certificate
 * checks and resets an optional progress bar when a page starts.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvatro.arms.utils.MLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PDWebViewClient extends WebViewClient {

    private ProgressBar mProgressBar;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MLog.s("shouldOverrideUrlLoading url=" + url);
        // Returning true for an empty URL or missing view stops the load outright.
        if (TextUtils.isEmpty(url) || view == null) {
            return true;
        }
        // pageEnable false makes http(s) URLs fall through to normal loading instead of opening a
        // separate link page.
        if (SchemeRouter.router(view.getContext(), url, false)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        // 证书校验失败时不继续加载
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        if (mProgressBar != null) {
            // Reset to zero and shown; PDWebChromeClient hides it again when progress reaches 100.
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }
}
