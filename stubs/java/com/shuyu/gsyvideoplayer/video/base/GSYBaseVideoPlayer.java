// Stand-in for GSYVideoPlayer (not served): the player view. There is no decoder: preparing
// reports onStartPrepared and then, posted to the main thread, onPlayError, and leaves the view in
// its error state. init inflates getLayoutId() into the view and finds the standard widgets by id
// name: start, thumb, loading, progress, current, total, layout_top, layout_bottom,
// bottom_progressbar, fullscreen, back, title. No fullscreen or small window is ever opened.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.app.Activity;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;

import java.io.File;
import java.util.Map;
import java.util.Timer;

public abstract class GSYBaseVideoPlayer extends FrameLayout
        implements View.OnClickListener, GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until setUp. */
    protected int mCurrentState = -1;
    protected Context mContext;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected boolean mStartAfterPrepared;
    protected NetInfoModule mNetInfoModule;
    protected String mNetSate = "NORMAL";
    protected boolean mNetChanged;
    protected AudioManager mAudioManager;
    protected Timer updateProcessTimer;
    protected long mSaveChangeViewTIme;

    // Touch gesture state, for subclasses; the stand-in itself tracks no gestures.
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mThreshold;
    protected int mSeekEndOffset;
    protected float mDownX;
    protected float mDownY;
    protected int mDownPosition;
    protected int mGestureDownVolume;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mShowVKey;
    protected boolean mFirstTouch;

    // Widgets of the layout, null when the layout has none of that name.
    protected View mStartButton;
    protected View mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected View mProgressBar;
    protected View mBottomProgressBar;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected View mFullscreenButton;
    protected View mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String playTag = "";
    private int playPosition = -1;
    private boolean needShowWifiTip = true;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private boolean touchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean needLockFull;
    private boolean showFullAnimation = true;
    private boolean showPauseCover;
    private long seekOnStart;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void onClickUiToggle();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                               String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    protected abstract void showWifiDialog();

    /** Runs from the constructors, before any subclass field initialiser. */
    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mStartButton = findByName("start");
        mThumbImageViewLayout = findByName("thumb");
        mLoadingProgressBar = findByName("loading");
        mProgressBar = findByName("progress");
        mBottomProgressBar = findByName("bottom_progressbar");
        mTopContainer = findByName("layout_top");
        mBottomContainer = findByName("layout_bottom");
        mFullscreenButton = findByName("fullscreen");
        mBackButton = findByName("back");
        mTitleTextView = (TextView) findByName("title");
        mCurrentTimeTextView = (TextView) findByName("current");
        mTotalTimeTextView = (TextView) findByName("total");

        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mScreenWidth = CommonUtil.getScreenWidth(context);
        mScreenHeight = CommonUtil.getScreenHeight(context);
        mThreshold = CommonUtil.dip2px(context, 20);
        mSeekEndOffset = CommonUtil.dip2px(context, 50);

        setOnClickListener(this);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
    }

    private View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    // ---- set-up

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay, cachePath and mapHeadData are ignored in all three set-up methods; the
        // library uses them to cache the stream and to send request headers.
        return setUpUrl(url, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUpUrl(url, title);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath,
                             Map<String, String> mapHeadData, String title) {
        return setUpUrl(url, title);
    }

    private boolean setUpUrl(String url, String title) {
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        if (mFullscreenButton instanceof ImageView) {
            int res = mIfCurrentIsFullscreen ? shrinkImageRes : enlargeImageRes;
            if (res != 0) {
                ((ImageView) mFullscreenButton).setImageResource(res);
            }
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Puts a cover view into the thumb layout. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout instanceof ViewGroup && view != null) {
            ((ViewGroup) mThumbImageViewLayout).removeAllViews();
            ((ViewGroup) mThumbImageViewLayout).addView(view);
        }
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * seekOnStart and the flags set below are only stored here; in the library they steer the
     * start position, gestures, auto rotation, the landscape lock, the lock button, the fullscreen
     * animation and the pause cover.
     */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
    }

    public boolean isNeedShowWifiTip() {
        return needShowWifiTip;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    // ---- widgets and state

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Nothing has played. */
    public int getCurrentPositionWhenPlaying() {
        // Fixed at 0 here; the library's returns the engine's position while playing or paused.
        return 0;
    }

    protected Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null) {
                break;
            }
            context = base;
        }
        return context instanceof Activity ? context : getContext();
    }

    protected GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    // ---- playback

    public void startPlayLogic() {
        prepareVideo();
        startDismissControlViewTimer();
    }

    /**
     * Takes the shared manager from any other player, reports onStartPrepared, and then, on the
     * main thread, the failure to play.
     */
    protected void prepareVideo() {
        // The library's version asks the manager to prepare the url on its engine and requests
        // audio focus; this one opens no engine.
        GSYVideoBaseManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous instanceof GSYBaseVideoPlayer && previous != this) {
            ((GSYBaseVideoPlayer) previous).release();
        }
        manager.setListener(this);
        manager.setPlayTag(playTag);
        manager.setPlayPosition(playPosition);
        createNetWorkState();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // With no engine, onPrepared is never reported, so this posted task ends every attempt in
        // the error state, unless the state moved on or another player took the manager first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState == CURRENT_STATE_PREPAREING && isCurrentMediaListener()) {
                    setStateAndUi(CURRENT_STATE_ERROR);
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                }
            }
        });
    }

    protected void clickStartIcon() {
        // The library's also pauses a playing video, resumes a paused one and calls showWifiDialog
        // before starting off Wi-Fi; here a tap while playing or paused does nothing and no Wi-Fi
        // check is made.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    /** Off Wi-Fi, for a remote url, while the tip is wanted. */
    protected boolean isShowNetConfirm() {
        return needShowWifiTip && mOriginUrl != null && !mOriginUrl.startsWith("file")
                && !CommonUtil.isWifiConnected(getContext());
    }

    /** Nothing is prepared, so there is nothing to start. */
    protected void startAfterPrepared() {
    }

    /** Nothing plays, so there is nothing to pause. */
    public void onVideoPause() {
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Nothing was paused, so there is nothing to resume. */
    @Override
    public void onVideoResume(boolean seek) {
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Gives up the shared manager and goes back to the normal state. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(null);
        }
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Called when a frame is drawn; there are none. */
    public void onSurfaceUpdated(Surface surface) {
    }

    /** Called on losing audio focus; the stand-in never asks for it. */
    protected void onLossAudio() {
    }

    protected void createNetWorkState() {
        // The listener below is never called here, so mNetChanged stays false and mNetSate keeps
        // the type read when the module was made.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getContext().getApplicationContext(), new NetInfoModule.NetChangeListener() {
                @Override
                public void changed(String state) {
                    if (!mNetSate.equals(state)) {
                        mNetChanged = true;
                    }
                    mNetSate = state;
                }
            });
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    // ---- timers and gestures: no progress to show and no gestures tracked

    protected void startDismissControlViewTimer() {
    }

    protected void restartTimerTask() {
    }

    protected void cancelProgressTimer() {
        if (updateProcessTimer != null) {
            updateProcessTimer.cancel();
            updateProcessTimer = null;
        }
    }

    protected void loopSetProgressAndTime() {
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchDoubleUp() {
    }

    // ---- clicks and windows

    /** The start button and the cover start playing; a tap elsewhere toggles the controls. */
    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
            }
            clickStartIcon();
        } else if (v == this) {
            onClickUiToggle();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
                }
            }
        }
    }

    /** No fullscreen window is opened; null. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library's returns the new fullscreen player instead.
        return null;
    }

    /** No small window is opened; null. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The library's returns the small-window player instead.
        return null;
    }

    public void hideSmallVideo() {
    }
}
