/*
 * Creates one X5 WebView in the constructor and keeps the current clients, progress bar and native
 * bridges for later calls. The progress bar is passed in both directions: setProgressBar pushes it
 * into the installed PD clients, and installing a PD client hands it the stored bar, so the two
 * calls work in either order. Back handling and activity results use the chrome client only when
 * it is a PDWebChromeClient. destroy ends the wrapped view; clearCache is static and needs no
 * instance.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's web view: a {@link FrameLayout} that holds one X5 {@link WebView}, configures its
 * settings, installs {@link PDWebViewClient} / {@link PDWebChromeClient} by default, feeds an
 * optional progress bar to those clients, and forwards activity results to the file chooser and
 * to any {@link INativeBridge} added as a JavaScript interface.
 */
public class PDWebView extends FrameLayout {

    /** Appended to the default user agent so pages can tell they run inside the app. */
    private static final String UA_SUFFIX = ";zgrddaily_Android;zgrddaily_android";

    private final WebView mWebView;
    /**
     * Holds only bridges added through addJavascriptInterface; contains uses equals, so one bridge
     * registered under two names still gets each result once.
     */
    private final List<INativeBridge> mBridges = new ArrayList<>();
    /**
     * The clients are kept so setProgressBar, handleBack and onActivityResult can check their
     * concrete types later.
     */
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    /**
     * May be null; in that case the PD clients are handed null too.
     */
    private ProgressBar mProgressBar;

    public PDWebView(Context context) {
        this(context, null);
    }

    public PDWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Settings are applied before the clients are installed. The chrome client is a
        // PDWebChromeClient only when the context chain reaches an Activity. Otherwise it is a
        // plain WebChromeClient, and the full-screen and file-chooser paths below are skipped.
        initSettings();
        setWebViewClient(new PDWebViewClient());
        Activity activity = findActivity(context);
        setWebChromeClient(activity != null ? new PDWebChromeClient(activity) : new WebChromeClient());
    }

    private void initSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        String ua = settings.getUserAgentString();
        // A null default user agent becomes just the suffix, instead of the text "null" followed
        // by the suffix.
        settings.setUserAgentString((ua == null ? "" : ua) + UA_SUFFIX);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until an
        // Activity turns up. A chain that ends in a context that is not a wrapper returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Returns the wrapped X5 web view. */
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Sets the bar that shows page load progress; it is handed to the current and any later
     * {@link PDWebViewClient} and {@link PDWebChromeClient}. Pass null to stop updating it.
     */
    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        // A plain client set through setWebViewClient or setWebChromeClient ignores the bar; only
        // the PD clients get it.
        if (mWebViewClient instanceof PDWebViewClient) {
            ((PDWebViewClient) mWebViewClient).setProgressBar(progressBar);
        }
        if (mWebChromeClient instanceof PDWebChromeClient) {
            ((PDWebChromeClient) mWebChromeClient).setProgressBar(progressBar);
        }
    }

    /** Replaces the web view client; a {@link PDWebViewClient} receives the progress bar. */
    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
        if (client instanceof PDWebViewClient) {
            ((PDWebViewClient) client).setProgressBar(mProgressBar);
        }
        mWebView.setWebViewClient(client);
    }

    /** Replaces the chrome client; a {@link PDWebChromeClient} receives the progress bar. */
    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
        if (client instanceof PDWebChromeClient) {
            ((PDWebChromeClient) client).setProgressBar(mProgressBar);
        }
        mWebView.setWebChromeClient(client);
    }

    /**
     * Exposes {@code object} to page scripts as {@code name}. If it is an {@link INativeBridge} it
     * also receives {@link #onActivityResult}.
     */
    public void addJavascriptInterface(Object object, String name) {
        // The bridge list is updated before the object is exposed, and the object is exposed to
        // pages even when it is not a bridge.
        if (object instanceof INativeBridge && !mBridges.contains(object)) {
            mBridges.add((INativeBridge) object);
        }
        mWebView.addJavascriptInterface(object, name);
    }

    /** Turns pinch zoom on or off (zoom buttons stay hidden). */
    public void setSupportZoom(boolean support) {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(support);
        // setBuiltInZoomControls is the call that turns pinch handling on or off;
        // setDisplayZoomControls(false) keeps the buttons hidden either way.
        settings.setBuiltInZoomControls(support);
        settings.setDisplayZoomControls(false);
    }

    /** Sets the cache mode, e.g. {@code WebSettings.LOAD_NO_CACHE}. */
    public void setCacheMode(int mode) {
        mWebView.getSettings().setCacheMode(mode);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void reload() {
        mWebView.reload();
    }

    /**
     * Handles a back press: leaves full-screen video, else goes back one page in history.
     *
     * @return true if the press was consumed, false if there was nothing to go back to
     */
    public boolean handleBack() {
        // Leaving full-screen video takes priority over page history, and that press is consumed
        // without going back.
        if (mWebChromeClient instanceof PDWebChromeClient
                && ((PDWebChromeClient) mWebChromeClient).inCustomView()) {
            mWebChromeClient.onHideCustomView();
            return true;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // Neither case applied, so the caller still has to handle the press.
        return false;
    }

    /** Passes an activity result to the page's file chooser and to each added native bridge. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWebChromeClient instanceof PDWebChromeClient) {
            // Every result goes to the file chooser util along with the stored callback;
            // request-code matching is left to that util.
            PDWebFileChooserUtil.onShowFileChooserResult(requestCode, resultCode, data,
                    ((PDWebChromeClient) mWebChromeClient).getFilePathCallback());
        }
        // The list is copied so a bridge can add or remove bridges during its callback without
        // breaking the loop.
        for (INativeBridge bridge : new ArrayList<>(mBridges)) {
            bridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /** Detaches and destroys the wrapped web view; this view must not be used afterwards. */
    public void destroy() {
        // References are dropped first. Then loading stops, and the view is taken out of this
        // layout and emptied before destroy, so nothing still attached points at a destroyed view.
        mBridges.clear();
        mProgressBar = null;
        mWebView.stopLoading();
        removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Clears the web view cache, web storage and form data (cookies are kept). May be called from
     * any thread; off the main thread it runs on the main thread and waits up to 10 s for it.
     */
    public static void clearCache(final Context context) {
        // The application context is preferred, so a posted clear does not hold on to an activity.
        final Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // On the main thread the clear runs directly. Posting and then waiting on the same thread
        // would block it for the full 10 s, because the posted task could not run until the wait
        // ended.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            QbSdk.clearAllWebViewCache(app, false);
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    QbSdk.clearAllWebViewCache(app, false);
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            // The await result is ignored: after 10 s the caller returns while the clear may still
            // be waiting to run.
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can see it, and the method returns
            // without waiting any longer.
            Thread.currentThread().interrupt();
        }
    }
}
