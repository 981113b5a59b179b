// Stand-in for GSYVideoPlayer (not served): the standard player UI, showing and hiding the
// layout's widgets for each state. Its dialogs are plain Dialogs with the layouts subclasses name.
package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    protected Dialog mProgressDialog;
    protected Dialog mBrightnessDialog;
    protected TextView mBrightnessDialogTv;
    private Dialog volumeDialog;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /** No layout of its own; subclasses give theirs. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Returns 0 here, so show adds no content to the dialog; the library's getters name its own
     * dialog layouts and widgets.
     */
    protected int getProgressDialogLayoutId() {
        return 0;
    }

    protected int getProgressDialogProgressId() {
        return 0;
    }

    protected int getProgressDialogImageId() {
        return 0;
    }

    protected int getProgressDialogAllDurationTextId() {
        return 0;
    }

    protected int getProgressDialogCurrentDurationTextId() {
        return 0;
    }

    protected int getVolumeLayoutId() {
        return 0;
    }

    protected int getVolumeProgressId() {
        return 0;
    }

    protected int getBrightnessLayoutId() {
        return 0;
    }

    protected int getBrightnessTextId() {
        return 0;
    }

    protected void updateStartImage() {
        // Only an ENPlayView button is switched; the library's also sets a play or pause image on
        // an ImageView button.
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        }
    }

    private void showWidgets(int start, int loading, int thumb) {
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        updateStartImage();
    }

    @Override
    protected void changeUiToNormal() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showWidgets(INVISIBLE, VISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showWidgets(VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showWidgets(INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        showWidgets(VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void onClickUiToggle() {
        // Only the bottom bar toggles here; the library's also toggles the top bar and start
        // button with it.
        if (mBottomContainer != null) {
            setViewShowState(mBottomContainer, mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        // The arguments are ignored, so no seek time or total time is shown; the library's dialog
        // shows both.
        mProgressDialog = show(mProgressDialog, getProgressDialogLayoutId());
    }

    @Override
    protected void dismissProgressDialog() {
        dismiss(mProgressDialog);
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        volumeDialog = show(volumeDialog, getVolumeLayoutId());
    }

    @Override
    protected void dismissVolumeDialog() {
        dismiss(volumeDialog);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        mBrightnessDialog = show(mBrightnessDialog, getBrightnessLayoutId());
    }

    @Override
    protected void dismissBrightnessDialog() {
        dismiss(mBrightnessDialog);
    }

    /** No prompt; playback is not started. */
    @Override
    protected void showWifiDialog() {
    }

    private Dialog show(Dialog dialog, int layoutId) {
        if (dialog == null) {
            dialog = new Dialog(getActivityContext());
            if (layoutId != 0) {
                dialog.setContentView(layoutId);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
