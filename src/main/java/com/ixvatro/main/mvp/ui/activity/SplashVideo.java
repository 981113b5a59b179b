/*
 * Plays the splash ad video in a GSYVideoPlayer subclass with all of the base player's controls
 * and dialogs turned off (their hooks are empty). Playback starts muted. Four player events are
 * forwarded to the single OnPlayCallback: prepared → onStart, auto-completion → onCommplete, play
 * error → onError, tap on a blank area → onClick. An optional volume icon, given through volume,
 * appears once the video is prepared and toggles the mute state on the shared GSYVideoManager.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.main.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * splash视频播放
 */

public class SplashVideo extends GSYVideoPlayer {
    private String TAG = "splashvideo";
    /**
     * Volume icon supplied by the host. It stays as the host set it until the video is prepared,
     * then becomes visible.
     */
    private ImageView voluem;
    private OnPlayCallback onPlayCallback;
    public SplashVideo(Context context) {
        super(context);
        init();
    }

    public SplashVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This constructor does not call init, so a player built with it sets no show type and no
     * event callbacks.
     */
    public SplashVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    private void init() {
        // setShowType is a static call on GSYVideoType, so it is not limited to this view.
        GSYVideoType.setShowType(4);
        setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Mute is applied again once prepared. The volume icon is shown only at this
                // point.
                GSYVideoManager.instance().setNeedMute(true);
                if (voluem != null) {
                    voluem.setVisibility(View.VISIBLE);
                }
                if (onPlayCallback != null) {
                    onPlayCallback.onStart();
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (onPlayCallback != null) {
                    onPlayCallback.onCommplete();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                if (onPlayCallback != null) {
                    onPlayCallback.onError();
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            // A tap on a blank area is what the host sees as an ad click.
            @Override
            public void onClickBlank(String url, Object... objects) {
                if(onPlayCallback != null){
                    onPlayCallback.onClick();
                }
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_splash_video;
    }

    /**
     * This and the following UI hooks are left empty, so the base player shows no controls,
     * progress, volume, brightness or Wi-Fi dialogs.
     */
    @Override
    protected void hideAllWidget() {

    }

    @Override
    protected void changeUiToNormal() {

    }

    @Override
    protected void changeUiToPreparingShow() {

    }

    @Override
    protected void changeUiToPlayingShow() {

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {

    }

    @Override
    protected void changeUiToPauseShow() {

    }

    @Override
    protected void changeUiToCompleteShow() {

    }

    @Override
    protected void changeUiToError() {

    }

    /**
     * Prepares the video, starts the base dismiss timer and sets mute, without the base
     * start-button flow.
     */
    @Override
    public void startPlayLogic() {
        prepareVideo();
        startDismissControlViewTimer();
        GSYVideoManager.instance().setNeedMute(true);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    protected void onClickUiToggle() {

    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    @Override
    protected void dismissProgressDialog() {

    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {

    }

    @Override
    protected void dismissVolumeDialog() {

    }

    @Override
    protected void showBrightnessDialog(float percent) {

    }

    @Override
    protected void dismissBrightnessDialog() {

    }

    @Override
    protected void showWifiDialog() {

    }
    /**
     * Replaces the base completion handling. It only notifies the callback when this view is the
     * manager's current listener, passing the title and this view as extra arguments.
     */
    @Override
    public void onAutoCompletion() {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Stores the icon and wires it to flip the manager's mute flag. After each tap, the icon shows
     * "off" when muted and "on" when not. The initial image is left as the host set it.
     */
    public void volume(ImageView voluem1){
        voluem = voluem1;
        if(voluem != null){
            voluem.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    boolean mute = !GSYVideoManager.instance().isNeedMute();
                    GSYVideoManager.instance().setNeedMute(mute);
                    if(mute){
                        voluem.setImageResource(R.drawable.splash_voice_off);
                    }else{
                        voluem.setImageResource(R.drawable.splash_voice_on);
                    }
                }
            });
        }
    }

    public void setOnPlayCallback(OnPlayCallback onPlayCallback) {
        this.onPlayCallback = onPlayCallback;
    }

    /**
     * Events the host activity receives from playback. Each one is delivered only after
     * setOnPlayCallback has been called.
     */
    public interface OnPlayCallback {
        void onStart();
        void onClick();
        void onCommplete();
        void onError();
    }
}
