/*
 * Shows a web link inside a PDWebView, with a toolbar share button and a close button, and lets
 * the page drive native actions through a NativeBridge registered as "jsobj". The link comes from
 * the "url" intent extra. initView first offers it to SchemeRouter, then loads it and wires
 * page-error, title and back-history handling. uploadVideo shows a progress overlay, compresses
 * the video first when it is 100 MB or larger, uploads it together with a thumbnail frame, and
 * passes the resulting URLs back to the page through a javascript call. shareTitle and channelSize
 * are shared by the page callbacks and the share button. mDisposable and mVideoCompressTask let
 * back() and onDestroy stop an upload that is still running.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.utils.StrategyUtils;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.progress.ProgressCallbacks;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.utils.FormetFile;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.uploadnetspeed.UploadNetSpeedTimer;
import com.ixvatro.commonview.base.BaseStatusBarActivity;
import com.ixvatro.commonview.base.IToollBar;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.CirclePercentView;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.PDWebChromeClient;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.pdweb.PDWebViewClient;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.detail.R;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NativeBridge;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;
import com.tencent.smtt.sdk.WebView;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@Route(path = "/detail/link")
public class InternalWebViewActivity extends BaseStatusBarActivity implements IToollBar , UploadNetSpeedTimer.SpeedCallback {

    /**
     * Built in setContentView and used by initView and the title bridge handler, so it is non-null
     * only while useToolBar returns true.
     */
    public ToolBarDelegate toolBarDelegate;
    private PDWebView webView = null;
    private PDEmptyView errorView = null;
    private ProgressBar progressBar = null;
    /**
     * Set when the main link fails to load, and consumed in onPageFinished, which shows the error
     * view and then clears the flag.
     */
    private boolean isReceiveError = false;
    private String innerWebLink;
    /**
     * Starts empty. It is filled from the "title" extra, the page title, or FUNC_SET_SHARE_DATA,
     * and falls back to the app name when the share dialog opens.
     */
    private String shareTitle = "";
    /**
     * 是否禁止返回
     */
    private boolean forbiddenBack;
    private ImageView mMore;
    private TextView mClose;
    /**
     * -1 means the page has sent no share data, so the share dialog gets no extra params.
     * FUNC_SET_SHARE_DATA sets it to 2.
     */
    private int channelSize = -1;
    private FrameLayout mFlLoading;
    private TextView mTvState;
    private CirclePercentView mCpUpload;
    /**
     * Formatted size of the file being uploaded, kept so onSpeed can rebuild the status text on
     * each speed tick.
     */
    private String compressFileSize;
    /**
     * Non-null only after a compression has started. back() and onDestroy cancel it if it is still
     * running.
     */
    private VideoCompress.VideoCompressTask mVideoCompressTask;
    private NativeBridge nativeBridge;
    private UploadNetSpeedTimer mUploadNetSpeedTimer;
    /**
     * Subscription of the current upload chain, stored in onSubscribe so that leaving the page can
     * dispose it.
     */
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_internal_webview;
    }

    @Override
    public void onSpeed(String s) {
        mTvState.setText(("正在上传中，当前文件"+compressFileSize+"\n上传速度" + s));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The link is read before super.onCreate, so if the base class builds the layout there,
        // initToolbar and initView already see it.
        innerWebLink = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate mToolbar) {
        // This first points at the toolbar's left text view, but initView later reassigns mClose
        // to the layout's close view, and that is the one toggled in onPageFinished.
        mClose = mToolbar.getLeftTextView();
        mClose.setText("关闭");
        mClose.setVisibility(View.GONE);

        Intent intent = getIntent();
        boolean showMore = intent.getBooleanExtra("showMore", true);
        mMore = new ImageView(this);
        mMore.setImageResource(R.drawable.btn_nav_more);
        // Reads shareTitle, innerWebLink and channelSize at click time, so changes the page makes
        // after load are reflected in the dialog.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog dialog = new ShareDialog(mContext);
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = getResources().getString(R.string.app_name);
                }
                ShareParams.Builder builder = new ShareParams.Builder().setTitle(shareTitle).setUrl(innerWebLink);
                if (channelSize > 0) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("channelSize", channelSize);
                    builder.setParams(params);
                }
                dialog.setParams(builder.build());
                dialog.show();
            }
        });
        mToolbar.setActionView(mMore);

        // The button shows only when the showMore extra is true and the link does not carry
        // _hideAppShare=1. For example, "...?_hideAppShare=1" hides it, while an empty link with
        // showMore true shows it. FUNC_SET_SHARE_DATA can later force it visible.
        boolean displayed = showMore && (TextUtils.isEmpty(innerWebLink) || !"1".equals(Uri.parse(innerWebLink)
                .getQueryParameter("_hideAppShare")));

        if (displayed) {
            mMore.setVisibility(View.VISIBLE);
        } else {
            mMore.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the page's helpForScore call. Unlike the toolbar button, it never attaches
     * channelSize params.
     */
    private void shareDialog() {
        ShareDialog dialog = new ShareDialog(mContext);
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getResources().getString(R.string.app_name);
        }
        dialog.setParams(new ShareParams.Builder().setTitle(shareTitle).setUrl(innerWebLink)
                .build());
        dialog.show();
    }

    @Override
    public void setContentView(int layoutResID) {
        // With the toolbar on, the delegate wraps the layout and initToolbar runs here, before
        // initView, so mMore exists when bridge handlers look at it.
        if (useToolBar()) {
            toolBarDelegate = new ToolBarDelegate();
            toolBarDelegate.attachToActivity(this, layoutResID);
            initToolbar(toolBarDelegate);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the router handles the link itself, the activity is finished instead of showing the
        // page.
        if (SchemeRouter.router(this, innerWebLink, false)) {
            finish();
        }
        forbiddenBack = getIntent().getBooleanExtra("forbidden_back", false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        progressBar = findViewById(R.id.internal_progress);
        mTvState = findViewById(R.id.tv_state);
        errorView = findViewById(R.id.internal_error_view);
        mFlLoading = findViewById(R.id.fl_loading);
        FrameLayout mProgressBarLayout = findViewById(R.id.frame);
        webView = new PDWebView(this);
        // -1 for both sizes is MATCH_PARENT, so the web view fills the frame container.
        mProgressBarLayout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base back() directly, skipping this class's override and its web
                // history handling.
                InternalWebViewActivity.super.back();
            }
        });
        mCpUpload = findViewById(R.id.cp_upload);
        // The timer reports through onSpeed because the activity registers itself as the listener.
        mUploadNetSpeedTimer = new UploadNetSpeedTimer(this);
        mUploadNetSpeedTimer.setOnSpeedListener(this);
        webView.setProgressBar(progressBar);
        webView.setWebViewClient(new PDWebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                // Only errors for the main link mark the page as failed, so a failing sub-resource
                // URL leaves the flag alone.
                if (s2.equals(innerWebLink)) {
                    isReceiveError = true;
                }

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                try {
                    // A current index of 1 or more means there is at least one earlier page in the
                    // history, so the close button is offered. On the first page it is hidden.
                    if (webView != null && webView.copyBackForwardList() != null && webView.copyBackForwardList().getCurrentIndex() >= 1) {
                        mClose.setVisibility(View.VISIBLE);
                    } else {
                        mClose.setVisibility(View.INVISIBLE);
                    }
                    // 处理onReceivedError中未处理的错误页面
                    if (isReceiveError) {
                        isReceiveError = false;
                        setWebPageError();
                    } else {
                        errorView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.setWebChromeClient(new PDWebChromeClient(this) {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (TextUtils.isEmpty(shareTitle) || getResources().getString(R.string.app_name).equals(shareTitle)) {
                    if (!TextUtils.isEmpty(s)) {
                        shareTitle = s;
                    }
                }
            }
        });
        // Color 0 is fully transparent, so the window behind the web content shows through.
        webView.getWebView().setBackgroundColor(0);

        // JSOBJ
        nativeBridge = new NativeBridge(this, webView);
        webView.addJavascriptInterface(nativeBridge, "jsobj");
        // Handlers are registered right after the interface is added and before loadUrl, so they
        // are in place when the page starts calling them.
        setNativeBridge();

        webView.loadUrl(innerWebLink);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            // An intent title overrides the toolbar text and also becomes the share title, which
            // keeps onReceivedTitle from replacing it.
            toolBarDelegate.setTitleText(title);
            shareTitle = title;
        }
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getWebView().getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    private void setNativeBridge()
    {
        nativeBridge.registerInvokerListener("logout", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String jsonParams) {
                RouterDataManager.doMineMethod(mContext, "exitAll", null);
            }
        });
        nativeBridge.registerInvokerListener("share", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String jsonParams) {
                // 网页发起的分享请求不做处理
            }
        });
        nativeBridge.registerInvokerListener("helpForScore", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String jsonParams) {
                shareDialog();
            }
        });
        nativeBridge.registerInvokerListener("FUNC_SET_TOOLBAR_TITLE", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String jsonParams) {
                // The raw parameter string is used directly as the title, not parsed as JSON.
                if (!TextUtils.isEmpty(jsonParams)) {
                    toolBarDelegate.setTitleText(jsonParams);
                }
            }
        });
        nativeBridge.registerInvokerListener("FUNC_SET_SHARE_DATA", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String jsonParams) {
                try {
                    // optString returns an empty string when shareTitle is missing, and the share
                    // button then falls back to the app name. Malformed JSON is caught, and
                    // nothing changes.
                    JSONObject obj = new JSONObject(jsonParams);
                    shareTitle = obj.optString("shareTitle");
                    // Any positive value makes the share button attach channelSize to the dialog
                    // params.
                    channelSize = 2; //设置为2,表示有分享
                    if (mMore != null) {
                        mMore.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void back() {
        try {
            // When handleBack reports it consumed the press, any upload or compression in progress
            // is stopped and the overlay hidden, so it does not outlive the page it was started
            // for.
            if (webView != null && webView.handleBack()) {
                if(mDisposable!=null &&!mDisposable.isDisposed()) mDisposable.dispose();
                if(mVideoCompressTask!=null &&!mVideoCompressTask.isCancelled()){
                    mVideoCompressTask.cancel(true);
                    mVideoCompressTask.resetSource();
                }
                flLoadingGone();
            } else {
                // 根据策略决定返回效果
                StrategyUtils.handleStrategy1302(forbiddenBack);
                super.back();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        // Cleanup mirrors back(): it disposes the upload, cancels compression, hides the overlay
        // and stops the speed timer, then destroys the web view.
        if (webView != null) {
            try {
                if(mDisposable!=null &&!mDisposable.isDisposed()) mDisposable.dispose();
                if(mVideoCompressTask!=null &&!mVideoCompressTask.isCancelled()) {
                    mVideoCompressTask.cancel(true);
                    mVideoCompressTask.resetSource();
                }
                flLoadingGone();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // Results are also forwarded to the web view, after the base class has seen them.
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets the base class register this activity, so the TAG_LOGIN_STATUS
        // subscriber below can receive events.
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    /**
     * 上传文件
     *
     * @param videoPath
     */
    public void uploadVideo(final String videoPath) {
        mFlLoading.setVisibility(View.VISIBLE);
        mCpUpload.setPercentage(0f);
        mTvState.setText("");
        // The limit is 104,857,600 bytes. An 80 MB file is uploaded as is, while a 150 MB file is
        // first compressed into the app's external Movies directory under a VID_ name with a
        // timestamp.
        if (new File(videoPath).length() < 100 * 1024 * 1024) {
            uploadAll(videoPath, false);
        } else {
            // The decimal flag is on only while compression progress is shown. uploadAll turns it
            // off again.
            mCpUpload.setDecimalFlag(true);
            mTvState.setText("视频正在生成中，请稍后");
            final String destPath = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" +
                    new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4").getPath();
            mVideoCompressTask = VideoCompress.compressVideoLow(videoPath, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    mCpUpload.setPercentage(100f);
                    // A compressed output of 1,048,576 bytes or less is treated as unusable, so it
                    // is deleted and the original is uploaded instead. A failed compression
                    // likewise uploads the original.
                    if(FileUtils.isFileExist(destPath) && new File(destPath).length() > 1024*1024) {
                        // true marks the file as a temporary copy, so endUpload deletes it once
                        // the upload ends.
                        uploadAll(destPath, true);
                    } else {
                        FileUtils.delFile(destPath);
                        uploadAll(videoPath, false);
                    }
                }

                @Override
                public void onFail() {
                    uploadAll(videoPath, false);
                }

                @Override
                public void onProgress(float percent) {
                    mCpUpload.setPercentage(percent);
                }
            });
        }
    }

    private void uploadAll(final String videoPath, final boolean isCompross) {
        // Resets the progress ring to 0 after compression left it at 100, and starts the speed
        // timer that drives onSpeed.
        mCpUpload.setDecimalFlag(false);
        mCpUpload.setPercentage(0f);
        mUploadNetSpeedTimer.startSpeedTimer();
        final File compressFile = new File(videoPath);
        compressFileSize = FormetFile.FormetFileSize(compressFile.length());
        mTvState.setText("正在上传中，当前文件"+compressFileSize+"\n上传速度0KB/s");
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // The thumbnail frame is extracted on the io scheduler, because saveFrame decodes
                // video and writes a file.
                e.onNext(saveFrame(videoPath));
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<File, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(File frameSaveFile) throws Exception {
                // zip waits for both the video upload, which reports progress to the ring, and the
                // frame upload, and combines their results only when both have emitted.
                return Observable.zip(UploadFileManager.getUploadVideoFileObservable(compressFile, new ProgressCallbacks() {
                    @Override
                    public void onProgressUpdate(float percentage) {
                        mCpUpload.setPercentage(percentage);
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }).observeOn(AndroidSchedulers.mainThread()), UploadFileManager.getUploadVideoFileObservable(frameSaveFile)
                        .observeOn(AndroidSchedulers.mainThread()), new BiFunction<UploadFileResult, UploadFileResult, Boolean>() {
                    @Override
                    public Boolean apply(UploadFileResult uploadFileResult, UploadFileResult uploadFileResult2) throws Exception {
                        // Both uploads are observed on the UI thread, so the page and the toasts are updated there.
                        setVideoUrl(uploadFileResult, uploadFileResult2);
                        return true;
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so back() and onDestroy can cancel the chain while it runs.
                mDisposable = d;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Both success and error go through endUpload, so the overlay is always hidden and
                // a compressed copy deleted. The original video file is never deleted here.
                endUpload(isCompross, videoPath);
            }

            @Override
            public void onError(Throwable e) {
                endUpload(isCompross, videoPath);
                // An error from any stage, whether frame capture or either upload, ends here with
                // a network error toast.
                ToastUtils.showShort(InternalWebViewActivity.this, com.ixvatro.detail.R.string.net_error_message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void endUpload(boolean isCompross, String videoPath) {
        if(isCompross) {
            FileUtils.delFile(videoPath);
        }
        flLoadingGone();
    }

    private void setVideoUrl(UploadFileResult videoResult, UploadFileResult frameResult) {
        // The first result is the video and the second the frame, matching the order of the zip
        // sources.
        String fileUrl = frameResult.getData().getFile_url();
        String videoUrl = videoResult.getData().getFile_url();
        String mMediaInfoId = videoResult.getData().getMediaInfoId();
        // All three values must be non-empty before the page is told anything. Otherwise only a
        // failure toast is shown, and the overlay is later hidden by endUpload.
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(mMediaInfoId)) {
            ToastUtils.showShort(this, R.string.upload_video_success);
            flLoadingGone();
            if (webView != null) {
                // Passes video URL, frame URL and media id as three double-quoted string arguments
                // to window.appapi.setVideoUrl on the page.
                String url = "javascript:window.appapi.setVideoUrl(\"" + videoUrl + "\",\"" + fileUrl + "\",\"" + mMediaInfoId + "\")";
                webView.loadUrl(url);
            }
        } else {
            ToastUtils.showShort(this, R.string.upload_video_failed);
        }

    }

    private void setWebPageError() {
        if (errorView != null) {
            //显示网络不给力界面
            errorView.setErrorMode();
            // Tapping refresh clears the error flag and reloads after a 500 ms delay. The next
            // onPageFinished then decides again whether the error view stays.
            errorView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReceiveError = false;
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //刷新
                            if (webView != null) {
                                webView.reload();
                            }
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * 从视频文件中保存帧
     *
     * @param filePath
     * @return 帧图片文件
     */
    private File saveFrame(String filePath) throws Exception {
        // 首先保存图片
        File saveFile = null;
        // MINI_KIND asks for a reduced-size thumbnail, and the result can be null when no frame
        // can be read.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        // The frame always goes to the same file name in the video_frame cache directory, so each
        // upload overwrites the previous frame.
        saveFile = new File(FileCache.getAFileDir("video_frame"), "video_frame_pic");
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            bitmap.recycle();
        }
        // The file is returned even when no bitmap was written, and it is then uploaded as the
        // frame.
        return saveFile;
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginOut(Object isLogin) {
        // Only a Boolean false counts as a logout, and it clears the bridge's user info. Any other
        // value, including true, is ignored.
        if (isLogin instanceof Boolean && !((Boolean) isLogin)) {
            if (nativeBridge != null) {
                nativeBridge.setSxrbUserInfo(false);
            }
        }
    }

    private void flLoadingGone() {
        // The null checks let this run from back() or onDestroy even when initView has not created
        // these views.
        if (mFlLoading != null) {
            mFlLoading.setVisibility(View.GONE);
        }
        if (mUploadNetSpeedTimer != null) {
            mUploadNetSpeedTimer.stopSpeedTimer();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        // The locale only affects how the timestamp in compressed file names is formatted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }
}
