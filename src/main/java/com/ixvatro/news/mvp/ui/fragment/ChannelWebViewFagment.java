/*
 * Hosts a single web page whose URL comes from the "url" argument; initView loads it into a
 * PDWebView with a progress bar. After each page finishes loading, the fragment checks
 * connectivity. With no connection, the empty view switches to error mode with a tap-to-retry
 * reload; otherwise the empty view is hidden. The web view is resumed, paused and destroyed along
 * with the fragment, and it exposes a bridge object to page scripts under the name "jsobj".
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.INativeBridge;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.pdweb.PDWebViewClient;
import com.ixvatro.news.R;
import com.tencent.smtt.sdk.WebView;

public class ChannelWebViewFagment extends BaseViewFragment {
    private String mUrl;
    private PDWebView webView;
    private ProgressBar progressBar = null;
    private PDEmptyView emptyView;

    public int getLayoutId() {
        return R.layout.channel_webview;
    }

    public void initView(View rootView) {
        this.progressBar = ((ProgressBar) rootView.findViewById(R.id.internal_progress));
        this.webView = ((PDWebView) rootView.findViewById(R.id.webview));
        mUrl = getArguments().getString("url");
        emptyView=rootView.findViewById(R.id.emptyView);
        webView.setProgressBar(this.progressBar);
        webView.setWebViewClient(new PDWebViewClient() {
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // Connectivity is checked only after a page finishes loading. When offline, the
                // error state is set and the empty view stays visible.
                if (!NetworkUtils.isNetConnected(mContext)) {
                    setWebPageError();
                    return;
                }
                if (emptyView != null) {emptyView.setVisibility(View.GONE);}
            }
        });
        // The bridge is registered before loadUrl, so page scripts can reach it as jsobj from the
        // first load.
        webView.addJavascriptInterface(new JSNativeBridge(), "jsobj");
        webView.loadUrl(mUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The web view is hidden, destroyed and nulled before the base cleanup runs. Its lifecycle
     * callbacks and the delayed reload see null and skip it. An exception from destroy is printed
     * and does not stop super.onDestroyView.
     */
    public void onDestroyView() {
        try {
            if (this.webView != null) {
                this.webView.setVisibility(View.GONE);
                this.webView.destroy();
                this.webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void setWebPageError() {
        if(emptyView!=null) {
            emptyView.setErrorMode();
            emptyView.setOnRefreshListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The reload waits 500 ms on the main handler. The null check covers the view
                    // being destroyed during that delay.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        public void run() {
                            if (webView != null) {
                                webView.reload();
                            }
                        }
                    }, 500);
                }
            });
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void    setupFragmentComponent(@NonNull AppComponent appComponent){}
    @Override
    public void    setData(@Nullable Object data){}
    class JSNativeBridge implements INativeBridge {
        @JavascriptInterface
        public void voiceRead(final String msg) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
