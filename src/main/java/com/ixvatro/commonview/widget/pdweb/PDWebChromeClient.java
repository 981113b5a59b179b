/*
 * Bridges page events from the SDK WebView to native Android UI of an activity held only weakly,
 * so most callbacks do nothing, or fall back to the superclass, once that activity is gone. Load
 * progress drives an optional progress bar. Geolocation and JavaScript confirm, alert and prompt
 * requests are answered through AlertDialogs. Fullscreen video is moved into a holder placed in
 * the window's decor view, with landscape orientation, until it is hidden again. File chooser
 * requests go to PDWebFileChooserUtil, and the page's callback is kept for the host to fetch.
 * New-window requests get a fresh WebView whose navigations are routed to a detail link screen
 * instead of being loaded.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.ixvatro.router.RouterHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

public class PDWebChromeClient extends WebChromeClient {
    /**
     * Non-null exactly while a fullscreen view is shown; inCustomView reads it and
     * onShowCustomView uses it to refuse a second view.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private ProgressBar mProgressBar;
    /**
     * Created on each accepted onShowCustomView and added to the decor view; onHideCustomView
     * hides it and takes the video out, but leaves the holder in the decor.
     */
    private PDFullscreenHolder videoFullView;

    /**
     * Held weakly so the client, which the WebView keeps, does not keep a closed activity alive;
     * every callback checks get() for null first.
     */
    private WeakReference<Activity> mActivityWeakReference = null;
    /**
     * Set by onShowFileChooser and only read through getFilePathCallback; this class never invokes
     * it, so whatever receives the chooser result must deliver the Uris to it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    public PDWebChromeClient(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs 0 to 100; at 100 the bar is hidden, and nothing here makes it visible
        // again for a later load.
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        Activity activity = mActivityWeakReference.get();
        // With no live activity no dialog appears and the callback is never invoked.
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("是否允许定位！")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Grants the origin and asks the engine to retain the decision; the
                            // Cancel branch denies without retaining it.
                            geolocationPermissionsCallback.invoke(origin, true, true);
                            PDWebChromeClient.super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    geolocationPermissionsCallback.invoke(origin, false, false);
                }
            }).create().show();
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        Activity activity = mActivityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Orientation is switched before the duplicate check, so a second request while already
        // fullscreen still sets landscape.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only one custom view at a time; a second one is declined by telling its callback at once
        // that it is hidden.
        if (mCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        // The holder covers the whole window by going into the decor view, which is cast to
        // FrameLayout.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        videoFullView = new PDFullscreenHolder(activity);
        videoFullView.addView(view);
        decor.addView(videoFullView);
        mCustomView = view;
        mCustomViewCallback = customViewCallback;
        videoFullView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onHideCustomView() {
        Activity activity = mActivityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Without a shown view there is nothing to restore, and orientation is left unchanged.
        if (mCustomView == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCustomView.setVisibility(View.GONE);
        if (videoFullView != null) {
            videoFullView.removeView(mCustomView);
            videoFullView.setVisibility(View.GONE);
        }
        // Cleared before the callback, so inCustomView already reports false when the engine
        // learns the view is gone.
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            // The chooser utility receives only the params; the callback is stored so the picked
            // Uris can be handed back later. True is returned whether or not the activity exists.
            PDWebFileChooserUtil.onShowFileChooser(activity, fileChooserParams);
            mFilePathCallback = filePathCallback;
        }
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // This view is handed back through the transport message; any URL it tries to load is
        // opened via the router at "/detail/link" with the URL under key "url", and returning true
        // stops the new view from loading it itself.
        WebView newWebPage = new WebView(view.getContext());
        newWebPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                RouterHelper.open(view.getContext(), "/detail/link", bundle);
                return true;
            }
        });
        WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(newWebPage);
        // Sending the message gives the engine the new WebView, which it then uses for the
        // requested window.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            // Each button and the cancel listener answer the JsResult; returning true tells the
            // engine the app shows its own dialog.
            new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Back or a tap outside answers the page as Cancel does.
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            }).create().show();
            return true;
        }
        // Without an activity the superclass handles the confirm.
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jsResult.confirm();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jsResult.cancel();
                }
            });
            // Not cancelable, so Back and a tap outside do not close this dialog; only the two
            // buttons do.
            builder.setCancelable(false);
            builder.show();
            jsResult.confirm();
            return true;
        }
        return super.onJsAlert(view, url, message, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult jsPromptResult) {
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("").setMessage(message);
            // The field starts with the page's default value; OK returns its current text to the
            // script.
            final EditText et = new EditText(activity);
            et.setSingleLine();
            et.setText(defaultValue);
            builder.setView(et)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            jsPromptResult.confirm(et.getText().toString());

                        }
                    }).setNeutralButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            jsPromptResult.cancel();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // A tap outside answers the page as Cancel does.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            jsPromptResult.cancel();
                        }
                    });
            // Consuming every key means Back never reaches the dialog, so it ends through a button
            // or the cancel listener.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            builder.create().show();
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, jsPromptResult);
    }

    /**
     * Optional; while it is null onProgressChanged only calls the superclass.
     */
    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    /**
     * Returns null until a custom view has first been shown.
     */
    PDFullscreenHolder getVideoFullView() {
        return videoFullView;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return mFilePathCallback;
    }

    /**
     * True between an accepted onShowCustomView and the matching onHideCustomView.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

}
