/*
 * Shows one article in an embedded web view and lets the page and native code call each other. At
 * start it loads any URL passed in, shows a loading view and fetches the detail data. When the
 * data arrives, onFetchDetailDataSuccess loads the share URL if no URL was given or a retry is
 * pending, then fills the bottom bar, the audio views, the read-aloud button and the video network
 * watch. The page calls native code through NativeBridge listeners keyed by event name. Native
 * code pushes state back by loading javascript:window.appapi URLs. Shared flags link the two
 * sides: isRender gates refreshSub, hasVideo and hasRegisterVideoNet control the connectivity
 * receiver, and textSize holds the font level from 1 to 5.
 */
package com.ixvatro.detail.mvp.ui.activity.newdetail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.manager.advert.AdvertStaticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.HttpConnectionUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.ChangeFontSizeDialog;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.PDWebChromeClient;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.pdweb.PDWebViewClient;
import com.ixvatro.commonview.widget.swipeback.SwipeBackLayout;
import com.ixvatro.detail.R;
import com.ixvatro.detail.app.DetailConstans;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.MediaData;
import com.ixvatro.detail.bean.MediaInfo;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.activity.BaseDetailActivity;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.detail.widget.DetailBottomBar;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareManager;
import com.ixvatro.share.ShareParams;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Other modules open this screen through its route path. Fields used here but not declared here,
 * such as url, type, sysCode, articleId, categoryId, dialog and articleDetailData, are inherited
 * from BaseDetailActivity and decide most branches below.
 */
@Route(path = "/detail/common")
public class NewsDetailActivity extends BaseDetailActivity<BaseDetailPresenter> {


    /**
     * Left toolbar text that is shown only when the web history has a page to go back to. Clicking
     * it closes the screen without stepping back through the page history.
     */
    private TextView mClose;
    private ToolBarDelegate toolBarDelegate;
    private ProgressBar mWebProgress;
    private PDEmptyView mPdEmptyView;
    private FrameLayout mAudioFloating;
    private FrameLayout mAudioContainer;
    private View mBottomShaow;
    /**
     * Becomes true once the page reports renderFinish. refreshSub returns early until then, so
     * subscription state is never pushed into a page that has not rendered.
     */
    boolean isRender = false;
    /**
     * Set just before the government list opens. The next onResume clears it and calls refreshSub
     * once, so a subscription change made on that screen shows up here.
     */
    private boolean intentGovDetail;
    public DetailBottomBar mBottombar;

    /**
     * Font level for pinch gestures, read from the stored HTML font size (3 when nothing is
     * stored). Each gesture moves it by one and keeps it within 1 to 5.
     */
    private int textSize;
    private ImageView topVoiceBtn;
    private PDWebView mWebView;

    /**
     * Set by the error view's retry so that the next successful fetch reloads the share URL, even
     * though url is already filled.
     */
    private boolean isReload = false;

    private NativeBridge nativeBridge;
    private ChangeFontSizeDialog changeFontSizeDialog;

    /**
     * True when the data type is video or the content contains a video tag. It widens the network
     * receiver registration and the full-screen handling to that content.
     */
    private boolean hasVideo;

    /**
     * Records whether netBroadcastReceiver is registered. Registration and unregistration both
     * check it, so the receiver is never registered twice or unregistered while not registered.
     */
    private boolean hasRegisterVideoNet;
    /**
     * Tracks the current immersive state so setFullScreen applies each change only once.
     */
    private boolean isFullScreen;
    /**
     * Reacts to connectivity changes only while a mobile network is active and the video module
     * says its data-usage dialog is still due. It then tells the page through changeNetwork.
     */
    BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //如果是移动网络
                if (NetworkUtils.isActiveNetworkMobile(context)) {//是流量&&未确认提示框
                    if (isShowVideoDialog()) {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:window.appapi.changeNetwork()");
                        }
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.news_webview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects its dependencies.
        DaggerBaseDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the window pixel format before super.onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        super.initToolbar(toolBarDelegate);
        this.toolBarDelegate = toolBarDelegate;
        mClose = toolBarDelegate.getLeftTextView();
        mClose.setText("关闭");
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the base back directly, skipping this class's back override, so the close
                // text always leaves the screen instead of stepping back in the web history.
                NewsDetailActivity.super.back();
            }
        });

        // Overflow button. The dialog is created on the first tap and reused afterwards, so its
        // share params and type come from articleDetailData as it was at that first tap.
        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.drawable.btn_nav_more);

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs the detail data for sharing and collecting, so taps before the
                // fetch succeeds do nothing.
                if (articleDetailData == null) {
                    return;
                }
                if (dialog == null) {
                    dialog = new DetailMoreDialog(mContext);
                    dialog.setFrom("NewsDetailActivity");

                    dialog.setParams(DetailUtil.articleDataToShare(articleDetailData));
                    // Dialog type code: 2 for link pages, 4 for the threads sysCode, 0 otherwise.
                    // type is checked first, so a link under threads still gets 2.
                    if ("link".equals(type)) {
                        dialog.setType(2, articleId);
                    } else if ("threads".equals(sysCode)) {
                        //论坛贴子
                        dialog.setType(4, articleId);

                    } else {
                        dialog.setType(0, articleId);
                    }
                    dialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                        @Override
                        public void onClickRefresh() {
                            if (mWebView != null) {

                                mWebView.reload();
                            }
                        }

                        @Override
                        public void onClickCollect(boolean isCollect) {
                            DetailUtil.collect(mContext, isCollect, articleDetailData);
                        }

                        @Override
                        public void onClickFontSize() {
                            showFontSizeDialog();
                        }

                        @Override
                        public void onClickDownload() {

                        }
                    });

                }
                dialog.show();
            }
        });
        topVoiceBtn = new ImageView(mContext);

        topVoiceBtn.setImageResource(R.drawable.btn_text_read);
        topVoiceBtn.setVisibility(View.INVISIBLE);
        // NoDoubleClickListener drops rapid repeat taps. When offline, a network error toast is
        // shown instead of starting read-aloud.
        topVoiceBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (!NetworkUtils.isNetConnected(mContext)) {
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.net_error_message));
                    return;
                }
                startVoice();
            }
        });
        // The voice button is placed before the overflow button in the toolbar actions.
        toolBarDelegate.addActionView(topVoiceBtn, imageView2);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mWebProgress = findViewById(R.id.webProgress);
        mPdEmptyView = findViewById(R.id.detailEmpty);
        mAudioFloating = findViewById(R.id.audioFloating);
        mAudioContainer = findViewById(R.id.audioContainer);
        mBottomShaow = findViewById(R.id.bottomshadow);
        // Sets up the web view and registers the bridge, which must happen before loadUrl below:
        // loadUrl dereferences mWebView, and page events need their listeners ready.
        addWebView();
        mBottombar = findViewById(R.id.detailBottombar);
        // Stays disabled until setTopBarData enables it after the data arrives. For paper articles
        // it is never enabled and is hidden just below.
        mBottombar.setEnabled(false);

        // The statistics page name depends on sysCode: paper, gov, or everything else.
        if ("paper".equals(sysCode)) {
            StatisticsUtil.onPageStart(mContext, "报纸详情页", articleId);
        } else if ("gov".equals(sysCode)) {
            StatisticsUtil.onPageStart(mContext, "政务详情页", articleId);
        } else {
            StatisticsUtil.onPageStart(mContext, "新闻详情页", articleId);
        }

        if ("paper".equals(sysCode)) {
            mBottombar.setVisibility(View.GONE);
            mBottomShaow.setVisibility(View.GONE);
        }


        // If the caller supplied a URL, the page load runs alongside the detail fetch. Otherwise
        // onFetchDetailDataSuccess loads the share URL once the data is in.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
        //酷炫加载动画
        mPdEmptyView.setLoadingResId(R.drawable.bg_detail_loading);
        mPdEmptyView.setLoadingMode();
        showLoadingView();
        fetchDetailData();
        addVoiceView();
        // Link and video pages switch swipe-back to edge-only mode. The success callback does the
        // same for audio, video and multi-video content.
        if (("link".equals(type)) ||
                ("video".equals(type))) {
            setSwipeFromEdge(true);
        }
        // Pinch font changes apply only to non-link pages, matching changeFontSize, which sends
        // nothing for links. Example: at level 5 a spread gesture only shows the maximum toast; at
        // level 3 it moves to 4, pushes 4 to the page and stores 4.
        if (!"link".equals(type)) {
            textSize = getHtmlFontSize();
            mSwipeBackLayout.setFingerListener(new SwipeBackLayout.MultFingerTouchListener() {
                @Override
                public void enlarge() {
                    if (textSize < 5) {
                        textSize = textSize + 1;
                        changeFontSize(textSize);
                        setHtmlFontSize(NewsDetailActivity.this, textSize);
                    } else {
                        ToastUtils.showShort(NewsDetailActivity.this, "已经是最大字体了");
                    }
                }

                @Override
                public void reduce() {
                    if (textSize > 1) {
                        textSize = textSize - 1;
                        changeFontSize(textSize);
                        setHtmlFontSize(NewsDetailActivity.this, textSize);

                    } else {
                        ToastUtils.showShort(NewsDetailActivity.this, "已经是最小字体了");
                    }
                }
            });

        }
    }

    /**
     * The dialog is built once. Its size callback only pushes the chosen size to the page through
     * changeFontSize.
     */
    private void showFontSizeDialog() {
        if (changeFontSizeDialog == null) {
            changeFontSizeDialog = new ChangeFontSizeDialog(mContext);
            changeFontSizeDialog.setGestureDesVisibility(true);
            changeFontSizeDialog.setListener(new ChangeFontSizeDialog.ChangeFontSizeListner() {
                @Override
                public void onSizeChanged(int size) {
                    changeFontSize(size);
                }
            });
        }
        changeFontSizeDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view's resume and pause follow the activity lifecycle. The receiver is
        // registered on resume and removed on pause, so it listens only while the screen is in
        // front.
        if (mWebView != null) {
            mWebView.onResume();
        }
        registVideoNet();
        // Consumed once, so later resumes do not repeat the refresh.
        if (intentGovDetail) {
            intentGovDetail = false;
            refreshSub();
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        unregistVideoNet();
    }

    @Override
    protected void onDestroy() {

        // Hides and destroys the web view before super.onDestroy. Setting it to null afterwards
        // makes every later mWebView check in callbacks skip its work.
        if (mWebView != null) {
            try {
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                    mWebView.destroy();
                    mWebView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData data) {
        // A null result leaves the loading view as it is. Only the error callback shows the error
        // view.
        if (data != null) {
            mPdEmptyView.release();
            // The share URL replaces url when no URL was passed in or a retry set isReload.
            // isReload is cleared only when the web view still exists to load it.
            if (TextUtils.isEmpty(url) || isReload) {
                url = data.getShareUrl();
                if (mWebView != null) {
                    loadUrl(url);
                    isReload = false;
                }
            }

            // Edge-only swipe-back also applies when there are extra videos or the content holds
            // an audio tag.
            if (CheckUtils.isNoEmptyList(articleDetailData.getMoreVideos())) {
                setSwipeFromEdge(true);
            }
            if (!TextUtils.isEmpty(data.getContent())) {
                if (data.getContent().contains("<audio")) {
                    setSwipeFromEdge(true);
                }
            }

            setTopBarData();
            //先添加到mAudioFloating
            addFloating(mAudioFloating);
            if ("audio".equals(type)) {
                addAudio(mAudioContainer);
            }
            topVoiceBtn.setVisibility(data.isVoice() ? View.VISIBLE : View.INVISIBLE);
            // Has an effect only if the page already rendered. Otherwise the renderFinish listener
            // makes the same call later.
            refreshSub();

            // Video is detected either from the type or from a video tag in the content. The flag
            // check avoids a second registration when onResume already registered for the video
            // type.
            if ("video".equals(data.getType())
                    || (data.getContent() != null && data.getContent().contains("<video"))) {
                hasVideo = true;
                setSwipeFromEdge(true);
                if (!hasRegisterVideoNet) {
                    registVideoNet();
                }

            }


        }
    }

    @Override
    public void onFetchDetailDataError() {
        showErrorView();
    }


    @Override
    public void showMessage(@NonNull String message) {
        // The message text itself is never shown. A toast appears only when there is no network.
        if (!NetworkUtils.isNetConnected(mContext)) {
            ToastUtils.showShort(mContext, R.string.net_error_message);
        }
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void swipeBack() {
        super.back();
    }

    @Override
    public void back() {
        // super.back runs only when the web view exists and handleBack returns false, so an
        // in-page back step comes first.
        if (mWebView != null && !mWebView.handleBack()) {
            super.back();
        }
    }


    private void addWebView() {
        mWebView = findViewById(R.id.webView);
        // Listeners are registered on the bridge before it is exposed to page scripts under the
        // name jsobj.
        nativeBridge = new NativeBridge(this, mWebView);
        setNativeBridge();
        mWebView.addJavascriptInterface(nativeBridge, "jsobj");
        mWebView.setProgressBar(mWebProgress);
        // Zoom is allowed only for link pages.
        if ("link".equals(type)) {
            mWebView.setSupportZoom(true);
        } else {
            mWebView.setSupportZoom(false);
        }
        mWebView.setWebViewClient(new PDWebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                MLog.s("webview onReceivedError=code= " + errorCode + "filuel=" + failingUrl);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                MLog.s("webview onPageFinished=" + s);
                try {
                    // The close text is shown once the history index is at least 1. Example: on
                    // the first page the index is 0, so it is hidden; after following a link the
                    // index is 1 and it appears.
                    if (webView != null && webView.copyBackForwardList() != null && webView.copyBackForwardList().getCurrentIndex() >= 1) {
                        mClose.setVisibility(View.VISIBLE);
                    } else {
                        mClose.setVisibility(View.INVISIBLE);
                    }
                    // Only link pages use this check to show or hide the empty view after a load.
                    setWebPageError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.setWebChromeClient(new PDWebChromeClient(this) {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(mContext).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        videoConfirm();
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
    }


    private void showErrorView() {
        // Retry sets isReload so the share URL is reloaded, shows the progress bar, then refetches
        // on the main handler after 500 ms.
        mPdEmptyView.setErrorMode(0);
        mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReload = true;
                showLoading();
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchDetailData();
                    }
                }, 500);
            }
        });
    }

    private void showLoadingView() {
        mPdEmptyView.setLoadingMode();
    }

    /**
     * Paper articles skip this, so their bottom bar stays disabled.
     */
    private void setTopBarData() {
        if (!"paper".equals(sysCode)) {
            mBottombar.setEnabled(true);
            articleDetailData.setFrom("NewsDetailActivity");
            mBottombar.setData(articleDetailData);
        }
    }

    /**
     * 设置与网页的交互
     */
    private void setNativeBridge() {
        // Each listener answers one page event name. The event's data arrives as a string.
        nativeBridge.registerInvokerListener("voiceRead", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                startVoice();

            }
        });
        nativeBridge.registerInvokerListener("renderFinish", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // After render: mark the page rendered, push praise data and the video dialog
                // state, possibly fill the office id, then refresh the subscription button.
                isRender = true;
                loadPhraiseData();
                loadVideoConfirmDialog();

                // For link pages without an office id, govOrgId is taken from the event JSON, e.g.
                // {"govOrgId":"42"} sets the office id to "42". An empty or malformed value leaves
                // the office id unset.
                if ("link".equals(type) && articleDetailData != null && TextUtils.isEmpty(articleDetailData.getOfficeId())) {
                    //链接没有OfficeId时，从 renderFinish 返回的 data 中取 govOrgId
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String orgId = jsonObject.optString("govOrgId");
                            if (!TextUtils.isEmpty(orgId)) {
                                articleDetailData.setOfficeId(orgId);

                            }
                        } catch (Exception e) {
                            MLog.printStackTrace(e);
                        }

                    }
                }
                refreshSub();
            }
        });
        nativeBridge.registerInvokerListener("comment", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                comment(data);

            }
        });
        nativeBridge.registerInvokerListener("phraise", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                phraise(data);

            }
        });

        nativeBridge.registerInvokerListener("checkAllComment", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Opens the full comment page through the bottom bar.
                mBottombar.doCommentPage();
            }
        });
        nativeBridge.registerInvokerListener("showdialog", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Page-requested mobile data warning. Only OK records the confirmation with the
                // video module; cancel just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("非WIFI播放，将消耗流量");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        videoConfirm();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });

        nativeBridge.registerInvokerListener("sub", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Already subscribed means nothing to do. Otherwise subscribe, and on success
                // broadcast the adapter notify event with true and refresh the page's subscription
                // button. Failures are ignored.
                if (isSub(mContext, articleDetailData.getOfficeId())) {
                    return;
                }

                subOrNot(mContext, articleDetailData.getOfficeId(), new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                        EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                        refreshSub();
                    }

                    @Override
                    public void onFailed(String string) {

                    }
                });
            }
        });
        nativeBridge.registerInvokerListener("goGovDetail", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Flags the return so that onResume refreshes the subscription state.
                intentGovDetail = true;
                Bundle bundle = new Bundle();
                bundle.putString("id", articleDetailData.getOfficeId());
                RouterHelper.open(mContext, "/gov/list", bundle);
            }
        });
        nativeBridge.registerInvokerListener("renderAdvert", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                //data {"id" : id, "link" : link, "title" : title}
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    String link = jsonObject.optString("link");
                    String title = jsonObject.optString("title");
                    AdvertStaticsManager.setAdDetailView(id, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        nativeBridge.registerInvokerListener("doShare", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Maps page share names to share platform keys: "wechatmoments" becomes
                // "wechat_moments". Any other value shares nothing.
                ShareManager shareManager = new ShareManager();
                ShareParams params = DetailUtil.articleDataToShare(articleDetailData);
                if ("wechat".equals(data)) {
                    shareManager.share(mContext, "wechat", params, null);
                } else if ("wechatmoments".equals(data)) {
                    shareManager.share(mContext, "wechat_moments", params, null);
                } else if ("sina".equals(data)) {
                    shareManager.share(mContext, "sina", params, null);
                }


            }
        });

    }


    /**
     * A null result from the user module counts as not logged in.
     */
    private static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (result != null) {
            return (Boolean) result;
        }
        return false;
    }

    private void changeFontSize(int size) {
        if (mWebView == null) {
            return;
        }
        // Link pages are third-party content without the appapi functions, so no font change is
        // sent to them.
        if (noLink()) {
            String js = "javascript:window.appapi.changeFontSize(" + size + ")";
            mWebView.loadUrl(js);
        }

    }

    private void appendComment(String json) {
        if (mWebView == null) {
            return;
        }
        if (noLink()) {
            String literal = JSONObject.quote(String.valueOf(json))
                    .replace("%", "\\u0025")
                    .replace("\u2028", "\\u2028")
                    .replace("\u2029", "\\u2029");
            String js = "javascript:window.appapi.appendComment(" + literal + ")";
            mWebView.loadUrl(js);
        }

    }

    private void loadPhraiseData() {
        if (mWebView == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // The praise id from the comment module is placed inside single quotes in the script call.
        String mPhraiseId = (String) RouterDataManager.doCommentMethod(mContext, "getPhraiseId", map);

        String js = "javascript:window.appapi.loadPhraiseData('" + mPhraiseId + "')";
        mWebView.loadUrl(js);


    }

    private void refreshSub() {
        try {
            // Nothing is sent without a web view, detail data, an office id, or a rendered page.
            // The page receives 1 when subscribed and 0 otherwise.
            if (mWebView == null || articleDetailData == null || TextUtils.isEmpty(articleDetailData.getOfficeId()) || !isRender) {
                return;
            }

            boolean b = isSub(mContext, articleDetailData.getOfficeId());
            String js = "javascript:window.appapi.refreshSub(" + (b ? 1 : 0) + ")";
            mWebView.loadUrl(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first media entry's duration and its first resource URL. Both stay empty strings
     * when missing. The music module builds the player inside the container.
     */
    private void addAudio(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        addIgnoreView(viewGroup);
        String mp3 = "";
        String times = "";
        List<MediaData> medias = articleDetailData.getMedias();
        if (medias != null && medias.size() != 0) {
            List<MediaInfo> resources = medias.get(0).getResources();
            times = medias.get(0).getTimes();
            if (resources != null && resources.size() != 0) {
                mp3 = resources.get(0).getUrl();
            }
        }
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        HashMap<String, Object> map = new HashMap<>();
        map.put("container", viewGroup);
        map.put("layoutParams", layoutParams);
        map.put("title", articleDetailData.getListTitle());
        map.put("url", mp3);
        map.put("intentAction", DetailConstans.DETAIL_INTENT_ACTION);
        map.put("articleId", articleId);
        map.put("categoryId", categoryId);
        map.put("sysCode", sysCode);
        //音频时长
        map.put("times", "" + times);
        String image = getAudioImg(articleDetailData);
        map.put("image", image);
        map.put("id", articleDetailData.getId());
        RouterDataManager.doMusicMethod(mContext, "addDetailAudioView", map);
    }

    private void addFloating(ViewGroup viewGroup) {

        HashMap<String, Object> map = new HashMap<>();
        // The floating view always goes into mAudioFloating, together with the cover image and the
        // current page URL.
        map.put("container", mAudioFloating);
        String image = getAudioImg(articleDetailData);
        map.put("image", image);
        map.put("url", url);
        RouterDataManager.doMusicMethod(this, "addFloatingAudioView", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
        // Request 2000 returns a new comment that is appended to the page. Request 1000 may return
        // a route path to open with the result's extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                appendComment(data.getStringExtra("data"));

            } else if (requestCode == 1000) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    // "showDialog" is no route: BaseDetailActivity has opened the voice dialog for it
                    if (!TextUtils.isEmpty(path) && !"showDialog".equals(path)) {

                        RouterHelper.open(mContext, path, data.getExtras());
                    }
                }

            }
        }
    }

    private String getUrl(String url) {
        // Non-link pages get fontsize and _apv parameters, and audio pages also get audioPlayer=0.
        // Example: an audio article at font level 3 gets fontsize=3, _apv=<version code> and
        // audioPlayer=0; a link page URL passes through unchanged.
        if (!"link".equals(type)) {
            url = HttpConnectionUtils.setUrlParameter(url, "fontsize", getHtmlFontSize() + "");
            url = HttpConnectionUtils.setUrlParameter(url, "_apv", DeviceParameter.getVersionCode(this));
        }

        if ("audio".equals(type)) {
            url = HttpConnectionUtils.setUrlParameter(url, "audioPlayer", "0");
        }
        MLog.s("getUrl=" + url);
        return url;
    }

    private int getHtmlFontSize() {
        // The stored level comes from the mine module through the router; 3 is used when nothing
        // comes back.
        Object o = RouterDataManager.doMineMethod(mContext, "getHtmlFontSize", null);
        if (o != null) {
            return (int) o;
        } else {
            return 3;
        }
    }

    /**
     * Persists the level so that later pages start from it through getHtmlFontSize.
     */
    private void setHtmlFontSize(Context context, int fontSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", fontSize);
        RouterDataManager.doMineMethod(context, "setHtmlFontSize", map);
    }


    /**
     * 评论
     */
    private void comment(String data) {
        // Sends the page's comment data to the comment module as a reply, with the article's ids
        // and category name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleDetailData.getArticleId());
        map.put("sysCode", articleDetailData.getSysCode());
        map.put("categoryId", articleDetailData.getCategoryId());
        map.put("commentData", data);
        map.put("isReply", true);
        map.put("categoryName", articleDetailData.getCategoryName());
        RouterDataManager.doCommentMethod(mContext, "comment", map);


    }

    private void phraise(String data) {
        try {
            // Logs a like event with the article id, title and source, then forwards the data. Any
            // exception, for example from missing detail data, is printed and the praise is
            // dropped.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("article_id", articleId);
            hashMap.put("title", articleDetailData.getListTitle());
            hashMap.put("author", articleDetailData.getSource());
            StatisticsUtil.onEvent(this, "like", hashMap);
            HashMap<String, Object> map = new HashMap<>();
            map.put("data", data);
            RouterDataManager.doCommentMethod(mContext, "phraise", map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addVoiceView() {

        // The voice module places its floating control in the textSpeak container for this
        // article.
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", findViewById(R.id.textSpeak));
        map.put("articleId", articleId);
        RouterDataManager.doVoiceMethod(mContext, "addFloatingView", map);
    }

    private void startVoice() {
        // Does nothing until detail data exists. The spoken content is intro, title, subtitle and
        // body, with a "<p>。</p>" pause after each of the first three. Example: intro "A", no
        // subtitle, title "T" gives "A<p>。</p>T<p>。</p>" followed by the content.
        if (articleDetailData != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("articleId", articleId);
            map.put("sysCode", sysCode);
            map.put("type", type);
            map.put("title", articleDetailData.getListTitle());
            String intro = "";
            String subTitle = "";
            if (CheckUtils.isNoEmptyStr(articleDetailData.getIntroTitle())) {
                intro = articleDetailData.getIntroTitle() + "<p>。</p>";
            }
            if (CheckUtils.isNoEmptyStr(articleDetailData.getSubTitle())) {
                subTitle = articleDetailData.getSubTitle() + "<p>。</p>";
            }

            map.put("content", intro + articleDetailData.getTitle() + "<p>。</p>" + subTitle + articleDetailData.getContent());
            map.put("image", articleDetailData.getImage());
            RouterDataManager.doVoiceMethod(mContext, "start", map);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swipe-back works only in portrait and is turned off in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setSwipeEnabled(true);
        } else {
            setSwipeEnabled(false);
        }
    }


    @Override
    public void showLoading() {

        // The loading state is shown as the web progress bar, not the empty view.
        showProgressBar();
    }

    @Override
    public void hideLoading() {

        hideProgressBar();
    }

    private void registVideoNet() {
        // Registers only for video pages, whether known from the type or detected in the content.
        if ("video".equals(type) || hasVideo) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, intentFilter);
            hasRegisterVideoNet = true;
        }
    }

    private void unregistVideoNet() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards the call.
        if (netBroadcastReceiver != null && hasRegisterVideoNet) {
            unregisterReceiver(netBroadcastReceiver);
            hasRegisterVideoNet = false;
        }
    }

    private boolean isShowVideoDialog() {
        // A null result from the video module means the dialog is not shown.
        Object result = RouterDataManager.doVideoMethod(mContext, "isShowDialog", null);
        if (result != null) {
            return (boolean) result;
        } else {
            return false;
        }
    }

    private void videoConfirm() {

        RouterDataManager.doVideoMethod(mContext, "setDialogConfirm", null);
    }

    private void loadVideoConfirmDialog() {
        // Only video pages get a dialog state. 0 tells the page the data-usage dialog is still
        // needed, 1 that it is not.
        if (!"video".equals(type)) {
            return;
        }
        if (isShowVideoDialog() && mWebView != null) {
            mWebView.loadUrl("javascript:window.appapi.handleVideoDialog(0)");
        } else {
            mWebView.loadUrl("javascript:window.appapi.handleVideoDialog(1)");
        }
    }

    private void setWebPageError() {
        // Applies only to link pages. When offline it shows the error view with a retry that
        // reloads after 500 ms; when online it hides the empty view, which is how link pages leave
        // the loading state.
        if (mPdEmptyView == null || !"link".equals(type)) {
            return;
        }
        if (!NetworkUtils.isNetConnected(mContext)) {
            mPdEmptyView.setErrorMode();
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                mWebView.reload();
                            }
                        }
                    }, 500);
                }
            });
        } else {
            mPdEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Tailored articles use the first of getImages. Others prefer the second real image when there
     * are two or more. Example: real images [a, b, c] give b, and [a] gives a. The result is an
     * empty string when there is no image.
     */
    public String getAudioImg(ArticleDetailData mArticleDetailData) {

        String image = "";
        if (mArticleDetailData.isTailor()) {
            List<String> images = mArticleDetailData.getImages();
            if (CheckUtils.isNoEmptyList(images)) {
                image = images.get(0);
            }
        } else {
            List<String> images = mArticleDetailData.getRealImages();
            if (CheckUtils.isNoEmptyList(images)) {
                if (images.size() > 1) {
                    image = images.get(1);
                } else {
                    image = images.get(0);
                }
            }
        }
        return image;
    }

    private boolean noLink() {
        return !"link".equals(type);
    }

    /**
     * A null answer from the user module counts as not subscribed.
     */
    public static boolean isSub(Context context, String orgId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        Object isSub = RouterDataManager.doUserMethod(context, "isSub", map);
        if (isSub != null) {
            return (Boolean) isSub;
        }
        return false;
    }

    /**
     * The result comes back asynchronously through callBack, which is passed inside the map.
     */
    public static void subOrNot(Context context, String orgId, RouterDataCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("callBack", callBack);
        RouterDataManager.doUserMethod(context, "sub", map);
    }

    private void loadUrl(String url) {
        MLog.s("loadX5Webview  onCoreInitFinished 1111");
        // Every page load goes through getUrl, so the font and version parameters are always
        // added.
        mWebView.loadUrl(getUrl(url));
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        MLog.s("onWindowAttributesChanged=" + params.flags);
        if (hasVideo) {
            // Only pages with video react. Window flags equal to this exact value enter full
            // screen; any other value leaves it.
            if (getWindow().getAttributes().flags == -1988033152) {
                if (!isFullScreen) {
                    setFullScreen(true);
                }
            } else {
                setFullScreen(false);
            }
        }


    }

    private void setFullScreen(boolean fullscreen) {

        // Both branches check isFullScreen, so repeated calls change nothing. Leaving full screen
        // restores the status bar color and clears FLAG_FULLSCREEN from the window attributes.
        if (fullscreen) {
            if (!isFullScreen) {
                isFullScreen = true;
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            if (isFullScreen) {
                isFullScreen = false;
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                getWindow().getDecorView().setSystemUiVisibility(flags);

                setStatusBarColor(com.ixvatro.commonview.R.color.status_bar_color);
                WindowManager.LayoutParams winParams = getWindow().getAttributes();
                winParams.flags = winParams.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(winParams);


            }
        }

    }


    /**
     * A login change can change subscription state, so the page's subscription button is
     * refreshed.
     */
    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object o) {
        refreshSub();
    }
}
