/*
 * A StandardGSYVideoPlayer for feed-style videos that keeps the bottom control bar hidden in every
 * playback state and loops by restarting on completion. It also keeps the cover image until the
 * first frame is drawn. startPlayLogic checks the network before playing: with no network it shows
 * an error layout and a toast. Off Wi-Fi and unconfirmed, it shows a prompt whose confirm button
 * resumes or restarts based on the state when the prompt appeared. A network listener shows the
 * prompt again on a switch to mobile data. clickStartIcon handles start, pause and resume itself,
 * with exception handling around each player call.
 */
package com.ixvatro.video.tiktok;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.video.GsyUtils;
import com.ixvatro.video.R;
import com.ixvatro.video.VideoHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * 抖音样式的视频播放器，隐藏大部分控制器，支持网络错误与非Wifi提示
 */
public class TikTokVideoView extends StandardGSYVideoPlayer implements LikeAnimator.MyClickCallBack {

    private static String TAG = "TikTokVideoView";
    /**
     * Shown by showWifiDialog when there is no network; hidden at the start of every
     * startPlayLogic, so retrying clears it.
     */
    private View layout_net_error;

    private TextView currentPraiseTextView;

    //封面图
    protected String mCoverOriginUrl;
    protected int mDefaultRes;
    protected Context context;
    /**
     * Its click listener is replaced on every changeUIToNOWIFI call and captures that call's
     * state.
     */
    protected TextView mWifiConfirmView;
    protected View mWifiView;

    public TikTokVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;


    }

    public TikTokVideoView(Context context) {
        super(context);
        this.context = context;

    }

    public TikTokVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }


    @Override
    protected void init(Context context) {
        super.init(context);
        //不使用顶部控制栏
        mTopContainer = null;

        // Tapping this view performs a click on the start button, so it toggles play and pause
        // through the start button's click handling.
        View like = findViewById(R.id.rl_like);
        layout_net_error = findViewById(R.id.layout_net_error);
        ImageView iv_net_error = findViewById(R.id.iv_net_error);
        iv_net_error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayLogic();

            }
        });
        //点赞
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStartButton.performClick();//直接触发暂停播放
            }
        });
        mWifiView = findViewById(R.id.wifi);
        mWifiConfirmView = findViewById(R.id.confirm);

        // The cover is shown in the idle, error or -1 states; setViewShowState below keeps it from
        // being hidden until a frame arrives.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        setVideoAllCallBack(new TikTokVideoCallback());
        // This is a static call on GSYVideoType, not a per-instance setting.
        GSYVideoType.setShowType(0); //使用默认尺寸比例

    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_tik_tok_video_view;
    }



    /**
     * 覆写播放前，网络检测用
     */
    @Override
    public void startPlayLogic() {
        layout_net_error.setVisibility(GONE);
        // The prompt is shown only when Wi-Fi is off, the VideoHelper confirmation is unset and
        // this player's tip flag is on. On mobile data the first start prompts; after a confirm
        // both flags are changed, so later starts play directly.
        if (!CommonUtil.isWifiConnected(mContext) && !VideoHelper.getHelper().isVideoNoWifiConfirm() && isNeedShowWifiTip()) {
            showWifiDialog();
        } else {
            super.startPlayLogic();
        }

    }

    @Override
    protected void showWifiDialog() {
        // With no network at all, the error layout and toast replace the prompt; tapping the error
        // icon runs startPlayLogic again.
        if (!NetworkUtils.isAvailable(mContext)) {
            layout_net_error.setVisibility(VISIBLE);
            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        changeUIToNOWIFI(mCurrentState);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the base class to build the fullscreen player as this same class.
        TikTokVideoView simpleVideoView = (TikTokVideoView) super.startWindowFullscreen(context, actionBar, statusBar);

        return simpleVideoView;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // While preparing, the bottom bar and the loading spinner both stay hidden.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        // During playback only the thin bottom progress bar shows; the start button is hidden.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void updateStartImage() {
        // The animated icon takes 500 ms to switch; error and every non-playing state show the
        // same paused form.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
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
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_play);
            }
        }
    }

    /**
     * 监听网络状态变化
     */
    @Override
    protected void createNetWorkState() {
        // The monitor is created once. Each callback sets mNetChanged only on an actual change,
        // but always re-runs the Wi-Fi check.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getActivityContext().getApplicationContext(), new NetInfoModule.NetChangeListener() {
                @Override
                public void changed(String state) {
                    if (!mNetSate.equals(state)) {
                        Debuger.printfError("******* change network state ******* " + state);
                        mNetChanged = true;
                    }
                    mNetSate = state;
                    changeUIToNetChange();
                }
            });
            // Records the starting connection type so the first callback has a state to compare
            // against.
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    protected void changeUIToNetChange() {
        // The prompt shows again on switching to a mobile network only until the user has
        // confirmed once.
        if (!CommonUtil.isWifiConnected(getActivityContext().getApplicationContext()) && NetworkUtils.isConnected(getActivityContext().getApplicationContext()) && !VideoHelper.getHelper().isVideoNoWifiConfirm()) {
            changeUIToNOWIFI(mCurrentState);
            // Resets the loading animation and refreshes the start icon so they match the paused,
            // prompting state.
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
                enDownloadView.reset();
            }
            updateStartImage();
        }
    }


    /**
     * The state passed in decides the confirm action. Playing pauses now and resumes on confirm;
     * preparing, idle or -1 restarts through startPlayLogic. Any other state, such as paused, only
     * hides the prompt and records the confirmation.
     */
    public void changeUIToNOWIFI(int state) {
        setViewShowState(mWifiView, VISIBLE);
        if (state == CURRENT_STATE_PLAYING) {
            //暂停视频，之后点击确认继续播放
            GSYVideoManager.onPause();
        }
        mWifiConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWifiView.setVisibility(GONE);
                setNeedShowWifiTip(false);
                // From the preparing or idle state, confirming restarts through startPlayLogic; the
                // tip is already disabled and the app-wide confirm is set just below, so the prompt
                // is not shown again.
                if (state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_NORMAL || state == -1) {

                    startPlayLogic();//开始播放
                } else if (state == CURRENT_STATE_PLAYING) {
                    //继续播放
                    GSYVideoManager.onResume();
                }
                // The confirmation lives on VideoHelper.getHelper(), not on this view, so the
                // checks in startPlayLogic and changeUIToNetChange read it from there.
                VideoHelper.getHelper().setVideoNoWifiConfirm(true);
            }
        });
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        //画面出来后隐藏封面
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request to hide the cover is ignored, so base-class UI changes cannot remove it
        // before the first frame.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onAutoCompletion() {
        // super is not called; restarting goes through the network check again, so an unconfirmed
        // player on mobile data prompts instead of looping.
        startPlayLogic(); //播放完成后重新播放，实现循环
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

    /**
     * No auto-hide timer is scheduled, since the controls it would hide are kept hidden anyway.
     */
    @Override
    protected void startDismissControlViewTimer() {
    }

    /**
     * Double-tap on the player surface does nothing here.
     */
    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected void clickStartIcon() {
        // Without a URL the click is only logged.
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + getResources().getString(R.string.no_url));
            return;
        }
        // From idle or error, an active network confirmation prompts instead of starting.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            // The state becomes PAUSE even if onVideoPause throws. The callback gets the
            // fullscreen or normal stop event depending on mIfCurrentIsFullscreen.
            try {
                //防御暂停异常
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickStopFullscreen");
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    Debuger.printfLog("onClickStop");
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickResumeFullscreen");
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    Debuger.printfLog("onClickResume");
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            // If playback never actually began and no start-after-prepare is pending, that is
            // requested before starting.
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            // If start throws, a missing network gives a toast; otherwise the video is prepared
            // again from scratch.
            try {
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } catch (Exception e) {
                if (!NetworkUtils.isConnected(mContext)) {
                    GsyUtils.makeText(mContext, mContext.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                } else {
                    prepareVideo();
                }
                e.printStackTrace();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    //错误
    @Override
    protected void changeUiToError() {
        super.changeUiToError();

    }


    @Override
    public void oneClick() {

    }

    @Override
    public void doubleClick() {

    }


    /**
     * Blank-area clicks reported by the player are ignored.
     */
    class TikTokVideoCallback extends GSYSampleCallBack {

        @Override
        public void onClickBlank(String url, Object... objects) {

        }
    }

    public void setCurrentPraiseTextView(TextView currentPraiseTextView) {
        this.currentPraiseTextView = currentPraiseTextView;
    }


    public void loadCoverImage(String url, int defaultRes) {
        return;
    }
}
