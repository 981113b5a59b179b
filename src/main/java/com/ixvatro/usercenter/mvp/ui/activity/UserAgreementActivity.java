/*
 * Shows one of several fixed legal pages in a WebView, chosen by the "key" extra in the launching
 * intent. initView configures the WebView: JavaScript, zoom, storage and caching, a cache mode
 * chosen by connectivity, a client that routes custom URLs and serves a bundled font, and a
 * download listener. initData then sets the toolbar title and loads the matching page. The back
 * action steps through the WebView's history before leaving the screen.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.utils.FontUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.usercenter.R;

import java.io.InputStream;

@Route(path = "/usercenter/agreement")
public class UserAgreementActivity extends BaseToolBarActivity {
    private WebView mWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mWeb = findViewById(R.id.web);
        //获取WebSettings
        WebSettings webSettings = mWeb.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS弹窗
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 支持自适应屏幕
        webSettings.setUseWideViewPort(true);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // html中的viewport meta标签
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 开启DOM storage
        webSettings.setDomStorageEnabled(true);
        // 设置应用缓存容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置H5中允许使用插件，如Flash插件，地理定位，全屏插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //添加User-Agent
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + ";zgrddaily_Android;zgrddaily_android");
        webSettings.setAppCacheEnabled(true);

        // Stores the application cache in the app's private "cache" directory.
        String appCachePath = getDir("cache",  Context.MODE_PRIVATE).getPath();

        webSettings.setAppCachePath(appCachePath);
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Connectivity is checked once here: online it always fetches fresh pages, offline it
        // falls back to whatever is cached.
        if (NetworkUtils.isNetConnected(UserAgreementActivity.this)) {
            //设置webview缓存的使用方式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.s("shouldOverrideUrlLoading url=" + url);
                // An empty URL or a missing view is consumed without loading anything.
                if (TextUtils.isEmpty(url) || view == null) {
                    return true;
                }

                // URLs the scheme router handles are consumed here and never loaded in this
                // WebView; the rest load normally.
                if (SchemeRouter.router(view.getContext(), url, false)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                try {
                    // A request whose URL ends with the font file name is answered from the
                    // locally supplied font stream; a null stream or any exception falls through
                    // to a normal network load.
                    if (url.endsWith(FontUtils.FONT_NAME)) {
                        InputStream is = FontUtils.getTypeFaceInputStream(BaseApplication.getContext());
                        if (is != null) {
                            return new WebResourceResponse("application/x-font-ttf", "UTF-8", is);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();// 证书校验失败时不继续加载
            }
        });
        mWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                // Downloads are handed to an external app through a browsable VIEW intent for the
                // URL rather than saved by this screen.
                Intent _intent = new Intent();
                _intent.setAction("android.intent.action.VIEW");
                _intent.addCategory("android.intent.category.BROWSABLE");
                _intent.setData(Uri.parse(url));
                startActivity(_intent);

            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each known key sets a title and a page; an unknown or missing key leaves the WebView
        // empty and the title unchanged.
        String keyname = getIntent().getStringExtra("key");
        if ("agreement".equals(keyname)) {
            toolBarDelegate.setTitleText("用户协议");
            mWeb.loadUrl("https://share.example/rd_user_protocol.html");
        } else if ("privacy".equals(keyname)) {
            toolBarDelegate.setTitleText("隐私政策");
            mWeb.loadUrl("https://share.example/rd_privacy_protection.html");
        } else if ("contentagree".equals(keyname)) {
            toolBarDelegate.setTitleText("内容开放平台服务协议");
            mWeb.loadUrl("https://share.example/rd_user_protocol.html");
        } else if ("askprivacy".equals(keyname)) {
            toolBarDelegate.setTitleText("管理条例·隐私权保护");
            mWeb.loadUrl("https://share.example/rd_user_protocol.html");
        }
    }

    /**
     * Walks back through pages visited inside the WebView first, and closes the screen only when
     * there is no history left.
     */
    @Override
    public void back() {
        //网页返回
        if (mWeb != null && mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.back();
        }
    }

}
