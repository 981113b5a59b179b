/*
 * Runs the launch screen. It shows a privacy dialog first. After the user agrees, it starts the
 * SDKs and asks MWHelper whether a route is pending. When there is no route and no push, it shows
 * the ad cached on the previous launch (an image or a video) with a skip countdown, and requests a
 * fresh ad for the next launch. Every way out (countdown end, skip tap, ad tap, video end,
 * fallback delay) goes through jumpToNext, which the hasJump flag makes one-shot. From there it
 * opens the guide page or the main page.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixvatro.android.style.StyleManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.common.util.UriUtil;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonbusiness.bean.NavImageData;
import com.ixvatro.commonbusiness.bean.NavImageResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonsdk.utils.ThreadHandler;
import com.ixvatro.commonsdk.utils.download.DownloadManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.QbSdkUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.UmengSdkUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.XInstallHelper;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.main.R;
import com.ixvatro.main.app.AppConstant;
import com.ixvatro.main.bean.SplashAdData;
import com.ixvatro.main.bean.SplashAdResult;
import com.ixvatro.main.di.component.DaggerSplashComponent;
import com.ixvatro.main.mvp.contract.SplashContract;
import com.ixvatro.main.mvp.presenter.SplashPresenter;
import com.ixvatro.main.mvp.ui.dialog.PrivacyDialog;
import com.ixvatro.main.push.PushHelper;
import com.ixvatro.main.utils.MWHelper;
import com.ixvatro.main.utils.NavImageManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;
import com.ixvatro.share.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import zenmero.premission.PermissionConfig;

/**
 * 启动页
 */
public class SplashActivity extends BaseViewActivity<SplashPresenter> implements SplashContract.View, View.OnClickListener {
    /**
     * Subscription of the skip countdown. It is disposed when the count reaches zero or the skip
     * label is tapped, so the timer cannot fire again afterwards.
     */
    private Disposable disposable;
    private TextView mAdCount;
    /**
     * True only while a cached ad is on screen. When it is still false after loadCacheData,
     * handlerData schedules a fixed-delay jump instead of relying on the countdown.
     */
    private boolean isGet = false;
    private FrameLayout mSplashContainer;
    private FrameLayout mBottomFrame;
    /**
     * Guard that makes jumpToNext run once, although the timer, video completion, ad taps, the
     * skip label and the fallback delay can all call it.
     */
    private boolean hasJump = false;
    private ImageView mImage;
    private SplashVideo mVideoView;
    /**
     * Key of the last ad response in FileCache. loadCacheData reads it, saveData writes it, and
     * onSplashResult clears it when the server returns no ad.
     */
    private String SPLASH_KEY = "splashData";
    /**
     * Ad loaded from the cache for this launch. It is read by the click handler and the countdown,
     * and passed to the next page when isShowAd is set.
     */
    private SplashAdData adData;
    /**
     * Keeps the fresh-ad request to at most one per activity instance.
     */
    private boolean isLoadData = false;
    /**
     * Set only after a tap on a linked ad. jumpToNext then puts adData into the bundle under
     * "data".
     */
    private boolean isShowAd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with this activity as the view and injects mPresenter.
        DaggerSplashComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mAdCount = findViewById(R.id.ad_counter);
        mSplashContainer = findViewById(R.id.splashContainer);
        mBottomFrame = findViewById(R.id.icon);
        // A tap on the countdown label acts as "skip" and is handled in onClick.
        mAdCount.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //隐私弹窗
        PrivacyDialog.show(mContext, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                //继续执行后续初始化
                afterAgreePrivacy();
            }

            @Override
            public void onUnAgree() {
                finish();
            }
        });
    }

    private void afterAgreePrivacy() {
        // Permission settings are applied before handlerData runs, so they are in effect for
        // anything it requests.
        PermissionConfig.setUsePreDialog(true);
        PermissionConfig.DESC_LOCATION = "为您提供身边资讯";
        handlerData();
        //回调上传隐私合规检查结果
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    public void handlerData() {
        // SDK setup happens only on a cold start (see appSDKInit). The install parameters and the
        // MWHelper registration come next, then the routing decision.
        appSDKInit();
        XInstallHelper.getInstallParam();
        MWHelper.register(this);
        MWHelper.router(this, new MWHelper.MWRouterCallBack() {
            @Override
            public void onRouter(boolean isRouter) {
                boolean hasPush = PushHelper.hasPush(SplashActivity.this);
                // A pending route or push skips the ad entirely. In that case this method
                // schedules no jump of its own.
                if (!isRouter && !hasPush) {
                    loadCacheData();
                    if (!isGet) {
                        // Fallback when no cached ad was found: the next page opens after
                        // DELAY_TIME * 1000 = 2000 ms.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpToNext();
                            }
                        }, DELAY_TIME * 1000);
                    }
                    // The fresh ad arrives in onSplashResult and is only cached for the next
                    // launch, not shown now.
                    if (!isLoadData) {
                        isLoadData = true;
                        if (mPresenter != null) {
                            mPresenter.getSplash();
                        }
                    }

                }

                // Cleared after the first routing decision, so later calls to appSDKInit skip SDK
                // setup for as long as the flag stays false.
                SystemManager.setColdStart(false);
            }
        });
        // Runs whether or not the ad path was taken.
        initNavImage();
    }

    public void appSDKInit() {
        final Application application = getApplication();
        if (SystemManager.isColdStart()) {
            ArmsUtils.obtainAppComponentFromContext(application).imageLoader().init(application);
            ShareUtils.init(application);
            FZAnalyticsUtil.init(application);
            MWHelper.initSDK(application);
            XInstallHelper.initSDK(application);
            // The remaining SDKs start on a ThreadHandler thread. The speech SDK's app id comes
            // from the manifest meta-data "VOICE_ID".
            ThreadHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    UmengSdkUtils.init(application);
                    initQbX5();
                    SpeechUtility.createUtility(application, "appid=" + CommonUtils.getMetaValue(application, "VOICE_ID"));
                }
            });
        }
    }

    private void initQbX5() {
        QbSdkUtils.init(getApplication());
    }

    private void initNavImage() {
        // Reset both share URLs to empty first, so a response without WeChat or poster data leaves
        // no value from before.
        ShareUtils.setShareImgUrl("");
        ShareUtils.setPosterUrl("");
        NavImageManager.initApp(getApplication());
        NavImageManager.getInstance().fetchNavImageData(new NavImageManager.NavImageCallBack<NavImageResult>() {
            @Override
            public void onSuccess(NavImageResult mTabVo) {
                // A code of 0 is the only response treated as success.
                if (mTabVo != null && mTabVo.getCode() == 0) {
                    NavImageData navImageData = mTabVo.getData();
                    if (navImageData != null) {
                        //底部图片
                        if (navImageData.getLoadingImgsBottom() != null) {
                            String imgUrl = navImageData.getLoadingImgsBottom().getImgUrl();
                            if (CheckUtils.isNoEmptyStr(imgUrl)) {
                                // Only URLs starting with "http" are shown. The image fills the
                                // bottom frame and is center-cropped.
                                if (imgUrl.startsWith("http")) {
                                    PImageView imageView = new PImageView(mContext);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    mBottomFrame.addView(imageView, layoutParams);
                                    ImageUtils.loadImage(mContext, imageView, imgUrl, 0, false);

                                }
                            }
                        }
                        //微信分享背景图片
                        if (navImageData.getWeiChat() != null) {
                            ShareUtils.setShareImgUrl(navImageData.getWeiChat().getBackGroundUrl());
                        }
                        //海报图片
                        if (navImageData.getPoster() != null) {
                            ShareUtils.setPosterUrl(navImageData.getPoster().getBackGroundUrl());
                        }
                        // The share URLs are stored even when the activity is closing. The dark
                        // style below touches getWindow, so it is applied only while the activity
                        // is alive.
                        if (mContext == null || mContext.isFinishing()) {
                            return;
                        }
                        // In dark mode, StyleManager is initialised, its white list is reset to
                        // the single package "com.luck.picture.lib", and the dark style is applied
                        // to this window.
                        if (navImageData.isDark()) {
                            StyleManager.init(getApplication());
                            StyleManager.clearWhiteList();
                            StyleManager.addWhiteList("com.luck.picture.lib");
                            StyleManager.setStyleDark(true);
                            StyleManager.setStyle(getWindow());
                        }

                    }
                }

            }

            @Override
            public void onFailed(Throwable mException) {

            }
        });
    }

    private void loadCacheData() {
        // Holds whatever onSplashResult saved on an earlier launch, or null.
        adData = (SplashAdData) FileCache.getCache(SPLASH_KEY);
        if (adData != null) {
            if (adData.getType().equals(SplashAdData.TYPE_IMAGE)
                    && !TextUtils.isEmpty(adData.getImageUrl())) {
                // The preference keyed by MD5(imageUrl) is written by saveData only after the
                // image has finished loading once. A non-empty value therefore means the image was
                // fetched before.
                String imagePath = PreferenceUtils.getStringPreference(MD5Util.getMD5(adData.getImageUrl()), "", mContext);
                if (!TextUtils.isEmpty(imagePath)) {
                    isGet = true;
                    mImage = new ImageView(mContext);
                    mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mSplashContainer.addView(mImage, layoutParams);

                    // The countdown starts on success and on failure, so the page still moves on
                    // when the image cannot load.
                    Glide.with(mContext)
                            .asDrawable()
                            .load(getImageConfig(adData.getImageUrl()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // An animated GIF must be started explicitly to play.
                                    if (resource instanceof GifDrawable) {
                                        ((GifDrawable) resource).start();
                                    }
                                    if (mImage != null) {
                                        mImage.setImageDrawable(resource);
                                        startCountTimer();
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    startCountTimer();
                                }
                            });

                    // Taps go to clickImageVideo. NoDoubleClickListener filters out repeated taps.
                    mImage.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            clickImageVideo();
                        }
                    });

                    mImage.setVisibility(View.VISIBLE);
                }

            } else if (adData.getType().equals(SplashAdData.TYPE_VIDEO)) {
                // The preference holds the local path of the downloaded video. The file is also
                // checked, because the download may have been removed since.
                String videoPath = PreferenceUtils.getStringPreference(MD5Util.getMD5(adData.getVideoUrl()), "", mContext);
                if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    isGet = true;
                    // The video stub is inflated only on this path, so mVideoView stays null for
                    // image ads and for no ad.
                    ViewStub viewStub = findViewById(R.id.stub_video);
                    viewStub.inflate();
                    mVideoView = (SplashVideo) findViewById(R.id.videoView);
                    Uri cacheUri = UriUtil.getUriForFile(new File(videoPath));
                    String url = cacheUri.toString();
                    mVideoView.setUp(url, false, "");
                    mVideoView.startPlayLogic();
                    mVideoView.volume((ImageView) findViewById(R.id.volume));
                    // The countdown starts once playback is prepared, or on an error. Reaching the
                    // end of the video jumps immediately, even while the countdown is still
                    // running.
                    mVideoView.setOnPlayCallback(new SplashVideo.OnPlayCallback() {
                        @Override
                        public void onStart() {
                            startCountTimer();
                        }

                        @Override
                        public void onCommplete() {
                            jumpToNext();
                        }

                        @Override
                        public void onClick() {
                            clickImageVideo();
                        }

                        @Override
                        public void onError() {
                            startCountTimer();
                        }
                    });

                }

            }
        }
    }

    private void clickImageVideo() {
        // A link type of "0" makes the ad not clickable. Any other value reports the click, marks
        // the ad for the next page and leaves.
        if (!"0".equals(adData.getLinkType())) {
            mPresenter.clickSplashAd(adData.getId());
            isShowAd = true;
            jumpToNext();
        }
    }

    /**
     * Caches the response for the next launch and prefetches its media. For a video, it downloads
     * the file only when no stored path exists or the file is gone, then stores the path under
     * MD5(url). For an image, it stores the URL itself under MD5(url) once the image has loaded.
     */
    private void saveData(final SplashAdData splashAdData) {
        FileCache.putCache(SPLASH_KEY, splashAdData);
        final String videoUrl = splashAdData.getVideoUrl();
        if (splashAdData.getType().equals(SplashAdData.TYPE_VIDEO)
                && !TextUtils.isEmpty(videoUrl)) {

            String videoPath = PreferenceUtils.getStringPreference(MD5Util.getMD5(videoUrl), "", BaseApplication.getContext());
            if (TextUtils.isEmpty(videoPath)
                    || !(new File(videoPath)).exists()) {
                DownloadManager.getInstance().downloadFile(videoUrl, "", null, new DownloadManager.DownloadCallBack() {
                    @Override
                    public void onSuccess(String path) {
                        PreferenceUtils.saveStringPreference(MD5Util.getMD5(videoUrl), path, BaseApplication.getContext());
                    }
                });
            }
        } else if (SplashAdData.TYPE_IMAGE.equals(splashAdData.getType())
                && !TextUtils.isEmpty(splashAdData.getImageUrl())) {
            // The image request is started on the main thread, with the application context so it
            // is not tied to this activity.
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(BaseApplication.getContext())
                            .asDrawable()
                            .load(getImageConfig(splashAdData.getImageUrl()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    PreferenceUtils.saveStringPreference(MD5Util.getMD5(splashAdData.getImageUrl()), splashAdData.getImageUrl(), BaseApplication.getContext());
                                }
                            });
                }
            });

        }
    }

    /**
     * Both the prefetch in saveData and the display in loadCacheData build their request through
     * this helper.
     */
    private GlideUrl getImageConfig(String url) {
        return ImageParams.getGlideUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onSplashResult(SplashAdResult splashAdResult) {
        // A missing result or missing data clears the cache, so the next launch shows no ad.
        if (splashAdResult != null && splashAdResult.getData() != null) {
            saveData(splashAdResult.getData());
        } else {
            FileCache.clearACache(SPLASH_KEY);
        }
    }

    @Override
    public void onClick(View v) {
        // The countdown is disposed first, so it cannot tick again after the skip.
        if (R.id.ad_counter == v.getId()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            jumpToNext();
        }
    }

    /**
     * Seconds used both as the no-ad fallback delay and as the default countdown length.
     */
    public static final int DELAY_TIME = 2;

    /**
     * The countdown length comes from adData.getShowtimes(), or DELAY_TIME when that is empty.
     * With "5", the label shows 5, then ticks to 4, 3, 2 and 1, and the fifth tick reaches 0,
     * disposes the timer and jumps. With the default of 2, the second tick jumps.
     */
    private void startCountTimer() {
        mAdCount.setVisibility(View.VISIBLE);
        final int[] delayTime = {DELAY_TIME};
        String showtimes = adData.getShowtimes();
        if (!TextUtils.isEmpty(showtimes)) {
            delayTime[0] = Integer.valueOf(showtimes);
        }
        mAdCount.setText(delayTime[0] + "S " + "跳过");
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>io_Main())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        delayTime[0]--;
                        // Values of 1 and above update the label. Reaching 0 ends the countdown.
                        if (delayTime[0] >= 1) {
                            if (!isFinishing()) {
                                mAdCount.setText(delayTime[0] + "S " + "跳过");
                            }
                        } else {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            if (!isFinishing()) {
                                jumpToNext();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void jumpToNext() {
        // Later callers return here, so only the first trigger navigates.
        if (hasJump) {
            return;
        }
        // The video is paused before leaving so it does not keep playing behind the next page.
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
        hasJump = true;
        if (!isFinishing()) {
            // The guide opens on a first install, or when the stored guide version (0 if never
            // saved) differs from AppConstant.GUIDE_PAGE_VERSION. The install is recorded before
            // the guide opens.
            boolean isFirstInstall = SystemManager.isFirstInstall(SplashActivity.this);
            int guidePageVersion = PreferenceNoClearUtils.getIntPreference("guide_page_version", 0, SplashActivity.this);
            if (isFirstInstall || guidePageVersion != AppConstant.GUIDE_PAGE_VERSION) {
                SystemManager.setInstalled(SplashActivity.this);
                RouterHelper.open(SplashActivity.this, "/app/guide", new RouterCallBack() {
                    @Override
                    public void onRouterSuccess(String message) {
                        finish();
                    }

                    @Override
                    public void onRouterFailed(Throwable mException) {

                    }
                });
            } else {
                // Otherwise MWHelper.doJump decides. Only its jumpToHome callback opens the main
                // page, carrying the tapped ad when there is one. Each route finishes this
                // activity only on success.
                final Bundle bundle = new Bundle();
                if (adData != null && isShowAd) {
                    bundle.putParcelable("data", adData);
                }
                MWHelper.doJump(this, false, new MWHelper.JumpCallBack() {
                    @Override
                    public void jumpToHome() {
                        RouterHelper.open(mContext, "/app/main", bundle, new RouterCallBack() {
                            @Override
                            public void onRouterSuccess(String message) {
                                finish();
                            }

                            @Override
                            public void onRouterFailed(Throwable mException) {

                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad image, asks the video router to stop video, and undoes the MWHelper
        // registration made in handlerData.
        ImageUtils.releaseImage(mImage);
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        MWHelper.unregister();
    }
}
