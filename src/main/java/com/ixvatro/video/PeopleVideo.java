/*
 * A video player view built on StandardGSYVideoPlayer that adds a mute toggle, a mobile-data
 * confirmation overlay, an error overlay with tap-to-retry, and a live mode in which the seek and
 * time views stay hidden and horizontal drags never seek. Start requests pass through a network
 * gate: when offline it shows the error overlay, when on mobile data without prior confirmation it
 * shows the no-wifi overlay, and otherwise it defers to the base class. Player events reach the
 * inner PeopleVideoCallback, which forwards them to an optional customCallback and handles
 * completion itself for live sources. Mute state lives in the GSYVideoManager singleton, so every
 * player reads the same flag. Fullscreen and small-window copies are handed this view's mute, live
 * flag and callback.
 */
package com.ixvatro.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.router.RouterDataManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.math.BigDecimal;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * 视频播放器控件
 *
 *          在线播放
 *              -isLive = false;
 *
 *          直播
 *              -isLive = true;
 */
public class PeopleVideo extends StandardGSYVideoPlayer {

    public static final String TAG = "PeopleVideo";

    /**是否是直播*/
    private boolean isLive;

    /**横屏播放完毕时是否结束，为false时从头重新播放*/
    private boolean isFinished;

    /**直播播放结束时显示的布局*/
    private View mLiveCompleteView;

    /**
     * Mute toggle button; changeVoiceUI keeps its icon in step with the GSYVideoManager mute flag.
     */
    private ImageView mVoice;

    /**
     * Mobile-data overlay, shown by changeUIToNOWIFI and hidden again when the confirm view is
     * tapped.
     */
    protected View mWifiView;

    protected TextView mReloadView;

    /**
     * Its click listener is replaced on every changeUIToNOWIFI call, so a tap acts on the state
     * passed most recently.
     */
    protected TextView mConfirmView;

    /**
     * Filled by setVideoSize with the data cost shown on the mobile-data overlay.
     */
    protected TextView mWifiText;

    /**
     * Created lazily inside showBrightnessDialog; it stays null until the first brightness
     * gesture.
     */
    private ProgressBar mBrightProgress;

    /**
     * The only callback ever registered with the base class; see setVideoAllCallBack.
     */
    private PeopleVideoCallback pVideoCallBack;

    /**
     * External listener set through setCustomCallback; it may be null, so every forward checks it
     * first.
     */
    private VideoAllCallBack customCallback;

    protected View mErrorView;

    /**
     * Set by both setUp overloads and returned by getUrl.
     */
    public String url;

    protected Context mContext;

    /**是否是直播播放结束*/
    private boolean isLiveComplete;

    private Handler mHandler;

    public PeopleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PeopleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PeopleVideo(Context context) {
        super(context);
    }

    /**
     * Icons used by updateStartImage when the start button is a plain ImageView: the pause icon
     * while playing, the play icon otherwise.
     */
    private int playBtnRes = R.drawable.video_play;
    private int pauseBtnRes = R.drawable.video_pause;

    @Override
    protected void init(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        // The findViewById lookups below run after super.init, so the layout from getLayoutId is
        // already in place.
        super.init(context);
        // mContext is assigned only after super.init returns, so it is still null during any
        // overridden method the base init calls.
        mContext = context;

        mVoice = (ImageView) findViewById(R.id.voice);

        mErrorView = findViewById(R.id.error);
        mWifiView = findViewById(R.id.wifi);
        mReloadView = (TextView) findViewById(R.id.reload);
        mConfirmView = (TextView) findViewById(R.id.confirm);
        mWifiText = (TextView) findViewById(R.id.wifiText);

        mLiveCompleteView = findViewById(R.id.live_complete);

        // Must exist before the setVideoAllCallBack call below, because that override always
        // registers this object whatever argument it receives.
        pVideoCallBack = new PeopleVideoCallback();
        mVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mute flag on the shared manager, which affects every player using it,
                // then redraws this view's icon.
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                changeVoiceUI();
            }
        });

        // Replaces the base fullscreen handler and always goes through the startWindowFullscreen
        // override, which copies this view's state onto the fullscreen copy.
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(context, false, true);
            }
        });

        setVideoAllCallBack(pVideoCallBack);
        // Sets the icon from the current global mute flag, so a newly created view matches players
        // that are already muted.
        changeVoiceUI();
        setRotateViewAuto(false);
        initVideoConfig();
    }

    protected void initVideoConfig() {
        // setShowType is a static setter, so this display mode applies to all players and not only
        // this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        setShowPauseCover(true);
    }

    /**
     * Called from each setUp overload, so the enlarge and shrink icons are reapplied for every new
     * source.
     */
    private void initFullBtn() {
        setEnlargeImageRes(R.drawable.video_fullscreen);
        setShrinkImageRes(R.drawable.video_exit_fullscreen);
    }

    public void setVideoSize(long size){
        // Converts bytes to the displayed figure and rounds it half-up to two decimals. For
        // example, 1234567 / 1048576 ≈ 1.1774, which shows as 1.18. BigDecimal is built from the
        // float value, so the rounding works on float precision.
        float videoSize = size / 1048576.0f;
        BigDecimal bigDecimal = new BigDecimal(videoSize);
        double roundedSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mWifiText.setText("非WIFI播放，将消耗" + roundedSize + "M流量");
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_people;
    }

    /**
     * Read by onAutoCompletion: when it is false in landscape, playback rewinds to the start and
     * pauses instead of completing.
     */
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Both overloads clear the live-complete flag and overlay so that onClick accepts taps
        // again for the new source.
        this.url = url;
        isLiveComplete = false;
        setViewShowState(mLiveCompleteView, GONE);
        initFullBtn();
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        isLiveComplete = false;
        setViewShowState(mLiveCompleteView, GONE);
        initFullBtn();
        return super.setUp(url, cacheWithPlay, cachePath, title);
    }

    @Override
    protected void startButtonLogic() {
        // Offline: checkNetState has already shown the error overlay, so this returns before the
        // wifi check and before the icon refresh.
        if(!checkNetState()) return;
        // The overlay appears only when wifi is off, the user has not confirmed through
        // VideoHelper, and the base wifi-tip flag is still set. Confirming the overlay clears both
        // flags, so the next call goes straight to the base logic.
        if (!CommonUtil.isWifiConnected(mContext) && !VideoHelper.getHelper().isVideoNoWifiConfirm() && isNeedShowWifiTip()) {
            showWifiDialog();
        } else {
            super.startButtonLogic();
        }
        changeVoiceUI();
    }

    @Override
    public void startPlayLogic() {
        // Uses the same gate as startButtonLogic. The confirm tap in changeUIToNOWIFI state 1
        // calls this method again, and by then both flags let it through.
        if(!checkNetState()) return;
        if (!CommonUtil.isWifiConnected(mContext) && !VideoHelper.getHelper().isVideoNoWifiConfirm() && isNeedShowWifiTip()) {
            showWifiDialog();
        } else {
            super.startPlayLogic();
        }
        changeVoiceUI();
    }

    @Override
    protected void clickStartIcon() {
        // The base click handling runs first, then music and voice playback are stopped through
        // RouterDataManager, so only the video is audible.
        super.clickStartIcon();
        //开始播放，停止音频播放
        RouterDataManager.doMusicMethod(getContext(), "stop", null);
        //停止语音播放
        RouterDataManager.doVoiceMethod(getContext(), "stop", null);
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // In live mode, any request made through this method for the bottom bar, seek bar or
        // either time label is forced to INVISIBLE. For example, resolveUIState asks for
        // mProgressBar VISIBLE, and it ends up INVISIBLE when isLive is true.
        if(isLive) {
            if( view.getId() == mBottomProgressBar.getId() ||
                view.getId() == mProgressBar.getId() ||
                view.getId() == mCurrentTimeTextView.getId() ||
                view.getId() == mTotalTimeTextView.getId()) {
                visibility = INVISIBLE;
            }
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void resolveUIState(int state) {
        // After the base layout for a state, the thin bottom bar is hidden and the seek bar and
        // times are shown. These calls go through setViewShowState, so live mode still keeps the
        // seek bar and times hidden.
        super.resolveUIState(state);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mProgressBar, VISIBLE);
        setViewShowState(mCurrentTimeTextView, VISIBLE);
        setViewShowState(mTotalTimeTextView, VISIBLE);
    }

    @Override
    protected void createNetWorkState() {
        // The listener is built once per view and uses the application context.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getActivityContext().getApplicationContext(), new NetInfoModule.NetChangeListener() {
                @Override
                public void changed(String state) {
                    // mNetChanged is raised only when the reported type string differs from the
                    // stored one. The stored value and changeUIToNetChange are still updated on
                    // every report.
                    if (!mNetSate.equals(state)) {
                        Debuger.printfError("******* change network state ******* " + state);
                        mNetChanged = true;
                    }
                    mNetSate = state;
                    changeUIToNetChange();
                }
            });
            // Reads the current type right away so that the first change report has a baseline to
            // compare against.
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    @Override
    protected void showWifiDialog() {
        // Replaces the base wifi dialog with the inline overlay in state 1, so confirming starts
        // playback.
        changeUIToNOWIFI(1);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // Adds the tappable retry overlay on top of the base error UI.
        changeUIToError();
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        // 始终使用内部回调，外部回调通过setCustomCallback设置
        super.setVideoAllCallBack(pVideoCallBack);
    }

    @Override
    protected void updateStartImage() {

        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            // Animates over 500 ms. Error and every state other than playing both end in the
            // paused look.
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(pauseBtnRes);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                // The error icon comes from the library's own resources, not from playBtnRes or
                // pauseBtnRes.
                imageView.setImageResource(com.shuyu.gsyvideoplayer.R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(playBtnRes);
            }
        }
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // 如果是直播，不响应进度拖动
        if(!(mChangePosition && isLive)) {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }

    @Override
    protected int getProgressDialogLayoutId() {
        // The custom seek-dialog layout must contain the ids returned by the four getters below.
        return R.layout.video_progress_dialog_custom;
    }

    @Override
    protected int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    @Override
    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    @Override
    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    @Override
    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    /**
     * 滑动进度条显示的UI改变
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        // Once the seek dialog is visible, the top and bottom controls are hidden so they do not
        // sit under it.
        if (mProgressDialog.isShowing()) {
            hideAllWidget();//隐藏底部和顶部的标题等布局元素
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int curWidth = 0;
        // The horizontal extent is mScreenHeight in landscape and mScreenWidth otherwise. It is
        // used only to decide which half the touch began in.
        if (CommonUtil.getCurrentScreenLand((Activity) getActivityContext())) {
            curWidth = mScreenHeight;
        }else{
            curWidth = mScreenWidth;
        }
        // Nothing is decided until the drag passes mThreshold on either axis. The progress timer
        // is cancelled so it stops updating the display during the gesture.
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            // 横向滑动且非直播时拖动进度，否则调节音量或亮度
            if (absDeltaX >= mThreshold && !isLive) {
                // A seek starts only if the touch began more than mSeekEndOffset from the right
                // screen edge. For example, with width 1080, offset 50 and mDownX 1050, the
                // distance is 30, so no seek starts and mShowVKey is set instead.
                if (Math.abs(CommonUtil.getScreenWidth(getContext()) - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                // Measures the distance from the bottom edge. Touches that begin within
                // mSeekEndOffset of it adjust neither volume nor brightness and set mShowVKey.
                boolean awayFromEdge = Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset;
                // 初次触摸，左侧改变声音
                if (mFirstTouch) {
                    // Decided once per gesture. With curWidth 1080 and mDownX 400, 400 < 540, so
                    // the drag controls volume, provided it is away from the edge. The starting
                    // volume is captured at the same moment.
                    mChangeVolume = mDownX < (curWidth * 0.5f) && awayFromEdge;
                    mFirstTouch = false;
                    // 每次更新起始触摸音量
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                if (!mChangeVolume) {
                    // Brightness is chosen only when volume was not, and only away from the bottom
                    // edge.
                    mBrightness = awayFromEdge;
                }
                mShowVKey = !awayFromEdge;
            }
        }
        // The base move logic runs after the flags above are set, so it acts on this class's
        // choice between seek, volume and brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The copy inherits mute, live flag, custom callback and finish behaviour from this view.
        GSYBaseVideoPlayer FullVideo = super.startWindowFullscreen(context, actionBar, statusBar);
        if (FullVideo instanceof PeopleVideo) {
            PeopleVideo peopleVideo = (PeopleVideo)FullVideo;

            peopleVideo.setNeedMute(GSYVideoManager.instance().isNeedMute());
            peopleVideo.setLive(isLive);
            peopleVideo.setCustomCallback(customCallback);
            // 关闭切换到全屏时的动画效果
            peopleVideo.setShowFullAnimation(false);

            // 全屏后禁用自动横竖屏
            peopleVideo.setRotateViewAuto(false);

            // Must follow setLive, because setFullSatte reads isLive to hide the seek and time
            // views.
            peopleVideo.setFullSatte();
            peopleVideo.setFinished(isFinished);
        }
        return FullVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small window receives the same mute, live flag and callback but not the finish
        // setting.
        GSYBaseVideoPlayer peopleVideo = super.showSmallVideo(size, actionBar, statusBar);
        if(peopleVideo instanceof PeopleVideo) {
            PeopleVideo video = (PeopleVideo) peopleVideo;
            video.setNeedMute(GSYVideoManager.instance().isNeedMute());
            video.setLive(isLive);
            video.setCustomCallback(customCallback);
        }

        return peopleVideo;
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Offline: the error overlay replaces the loading UI, and the base preparing UI is never
        // shown.
        if(!NetworkUtils.isConnected(mContext)) {
            changeUiToError();
            return;
        }
        super.changeUiToPreparingShow();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // On completion, the bottom control bar is removed entirely.
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void onClick(View v) {
        // Once a live recording has ended, every click on this view is ignored until a new source
        // is set up.
        if(isLiveComplete) {
            return;
        }
        super.onClick(v);
    }

    // ------ 事件和回调
    // 内部回调，转发给外部设置的customCallback
    private class PeopleVideoCallback implements VideoAllCallBack {

        @Override
        public void onStartPrepared(String url, Object... objects) {
        }

        @Override
        public void onPrepared(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onPrepared(url, objects);
            }
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickStartIcon(url, objects);
            }
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickStartError(url, objects);
            }
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickStop(url, objects);
            }
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickStopFullscreen(url, objects);
            }
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickResume(url, objects);
            }
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickResumeFullscreen(url, objects);
            }
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickSeekbar(url, objects);
            }
        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickSeekbarFullscreen(url, objects);
            }
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            // The checks run in order: offline goes to the error overlay; live with a listed file
            // suffix goes to the live-complete overlay; any other live URL goes to the error
            // overlay. Only a non-live completion with a network is forwarded. For example, a live
            // URL ending in ".mp4" ends on the live-complete overlay, while one ending in ".m3u8"
            // shows the error overlay.
            if(!NetworkUtils.isAvailable(mContext)) {
                changeUiToError();
            }else if(isLive){
                if(!TextUtils.isEmpty(url) &&
                        (url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith("flv") || url.endsWith(".3gp"))) {
                    changeUiToLiveVideoComplete();
                }else{
                    changeUIToError();
                }
            }else {
                if(customCallback != null) {
                    customCallback.onAutoComplete(url, objects);
                }
            }
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onEnterFullscreen(url, objects);
            }
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onQuitFullscreen(url, objects);
            }
            // The fullscreen copy may have changed the shared mute flag, so the icon is refreshed
            // after leaving fullscreen.
            changeVoiceUI();
        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onQuitSmallWidget(url, objects);
            }
        }

        @Override
        public void onEnterSmallWidget(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onEnterSmallWidget(url, objects);
            }
        }

        @Override
        public void onTouchScreenSeekVolume(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onTouchScreenSeekVolume(url, objects);
            }
        }

        @Override
        public void onTouchScreenSeekPosition(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onTouchScreenSeekPosition(url, objects);
            }
        }

        @Override
        public void onTouchScreenSeekLight(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onTouchScreenSeekLight(url, objects);
            }
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onPlayError(url, objects);
            }
        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickStartThumb(url, objects);
            }
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickBlank(url, objects);
            }
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            if(customCallback != null) {
                customCallback.onClickBlankFullscreen(url, objects);
            }
        }
    }

    /**
     *  检查网络状态，当前没有网络时，显示错误布局，无法播放
     */
    private boolean checkNetState() {

        // Returns false and shows the error overlay when not connected. Callers stop their start
        // logic on false.
        if(!NetworkUtils.isConnected(mContext)) {
            changeUiToError();
            return false;
        }

        return true;
    }

    /**
     * 静音或非静音
     */
    public void setNeedMute(boolean needMute) {
        // Writes the global flag, so this changes sound for every player using the manager, not
        // only this one.
        GSYVideoManager.instance().setNeedMute(needMute);
        changeVoiceUI();
    }

    /**
     * 根据是否静音切换声音按钮图标
     */
    public void changeVoiceUI() {
        if(GSYVideoManager.instance().isNeedMute()) {
            mVoice.setImageResource(R.drawable.voice_off);
        }else{
            mVoice.setImageResource(R.drawable.voice_on);
        }
    }

    /**
     * State 1 means confirm starts playback. State 2 pauses now and resumes on confirm. Any other
     * value only shows the overlay, and the confirm tap then just hides it and records the
     * confirmation.
     */
    public void changeUIToNOWIFI(final int state){
        setViewShowState(mWifiView, VISIBLE);
        if(state == 2) {
            //2、暂停
            GSYVideoManager.onPause();
        }
        mConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWifiView.setVisibility(GONE);
                // Both the base tip flag and the VideoHelper flag are set, so the gates in
                // startPlayLogic and changeUIToNetChange skip the overlay afterwards.
                setNeedShowWifiTip(false);
                if(state == 1) {
                    // 1、开始播放
                    startPlayLogic();
                }else if(state == 2){
                    //2、恢复播放
                    GSYVideoManager.onResume();
                }
                VideoHelper.getHelper().setVideoNoWifiConfirm(true);
            }
        });
    }

    public void changeUIToError() {
        setViewShowState(mErrorView, VISIBLE);
        // Tapping the overlay retries only when connected. Otherwise it shows a toast and the
        // overlay stays.
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected(mContext)) {
                    GsyUtils.makeText(mContext, mContext.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    //隐藏错误布局，重新准备播放
                    setViewShowState(mErrorView, GONE);
                    // The overlay is hidden before preparing again, so a new failure can show it
                    // afresh.
                    prepareVideo();
                }
            }
        });
    }

    protected void changeUIToNetChange() {
        // On wifi nothing changes. On mobile data without prior confirmation, playback pauses
        // behind the overlay. With no connection, this method does nothing.
        if(CommonUtil.isWifiConnected(getActivityContext().getApplicationContext())) {
            // 当前情况为wifi，不做处理
        }else if(NetworkUtils.isConnected(getActivityContext().getApplicationContext()) && !VideoHelper.getHelper().isVideoNoWifiConfirm()) {
            // 当前情况为移动网络需要提示并暂停
            changeUIToNOWIFI(2);
            // Resets the loading animation so it does not keep spinning while paused behind the
            // overlay, then refreshes the start icon.
            if(mLoadingProgressBar instanceof ENDownloadView) {
                ENDownloadView loadingView = (ENDownloadView)mLoadingProgressBar;
                loadingView.reset();
            }
            updateStartImage();
        }
    }

    protected void changeUiToLiveVideoComplete() {
        setViewShowState(mLiveCompleteView, VISIBLE);
        // While this flag is set, onClick ignores every tap; only setUp clears it.
        isLiveComplete = true;
    }

    public void setLive(boolean live) {
        // setViewShowState reads this at call time, so views already shown change only at their
        // next visibility update.
        isLive = live;
    }

    /**
     * 获取相应的url
     */
    public String getUrl() {
        return url;
    }

    public void setCustomCallback(VideoAllCallBack customCallback) {
        this.customCallback = customCallback;
    }

    @Override
    protected void onLossAudio() {
        // 失去音频焦点时，在主线程中暂停播放
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        });
    }

    public void setFullSatte() {
        // Hides the seek bar, bottom bar and both time labels in live mode; otherwise it does
        // nothing.
        if(isLive) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE);
            setViewShowState(mProgressBar, View.INVISIBLE);
            setViewShowState(mCurrentTimeTextView, View.INVISIBLE);
            setViewShowState(mTotalTimeTextView, View.INVISIBLE);
        }
    }

    /**
     * 重新附加到窗口时，若正在播放且进度定时器为空，重新启动定时器
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("People", "video:11");
        // Restarts the progress timer only when the shared manager is playing, no timer exists and
        // the play tag equals "topic".
        if(GSYVideoManager.instance().isPlaying() && updateProcessTimer == null && "topic".equals(getPlayTag())) {
            Log.i("People", "video:22");
            restartTimerTask();
        }
    }

    @Override
    public void onAutoCompletion() {
        // 横屏且未设置结束时，播放完毕后回到开头
        if(!isFinished && GsyUtils.isLand(mContext)) {
            // 1、播放位置重置为0
            GSYVideoManager.instance().getPlayer().getMediaPlayer().seekTo(0);
            // 2、重置进度条显示
            loopSetProgressAndTime();
            // 3、状态置为暂停
            setStateAndUi(CURRENT_STATE_PAUSE);
            // 4、时间置零
            mSaveChangeViewTIme = 0;
        }else{
            super.onAutoCompletion();
        }
    }

    // ==================================== override （音量和亮度弹窗） ===================================================

    @Override
    protected int getVolumeLayoutId() {
        // The custom volume layout must contain the id returned by getVolumeProgressId.
        return R.layout.video_volume_dialog_custom;
    }

    @Override
    protected int getVolumeProgressId() {
        return R.id.volume_progressbar;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_custom;
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // The dialog is built on the first call only; later calls just show it and update the bar.
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getActivityContext())
                    .inflate(getBrightnessLayoutId(), null);
            if (localView.findViewById(getBrightnessTextId()) instanceof TextView) {
                mBrightnessDialogTv = (TextView) localView.findViewById(getBrightnessTextId());
            }
            mBrightProgress = (ProgressBar) localView.findViewById(R.id.bright_progressbar);
            mBrightnessDialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            mBrightnessDialog.setContentView(localView);
            Window localWindow = mBrightnessDialog.getWindow();
            // The non-focusable, non-touch-modal and non-touchable flags let touches pass through,
            // so the drag keeps reaching the player while the dialog is up.
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            localWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            // The dialog takes this view's size and on-screen position, anchored top-right.
            localLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            localLayoutParams.width = this.getWidth();
            localLayoutParams.height = this.getHeight();
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            mBrightnessDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (mBrightProgress != null) {
            // percent is scaled to 0–100. For example, 0.37 becomes a progress value of 37.
            mBrightProgress.setProgress((int) (percent * 100));
        }
    }
}
