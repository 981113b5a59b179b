/*
 * Drives a detail playback bar with play, back-10s and forward-10s buttons, a seek bar and time
 * labels, all handed to AbsSingleAudioView through the find methods. The base class handles those
 * controls, while the PDMusicManager player callbacks here refresh the play button state, seek bar
 * progress, buffering and time labels. While the player prepares, the play button spins until
 * start, pause or stop clears the animation.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.utils.SystemUtils;

public class DetailAudioView extends AbsSingleAudioView{
    private ImageView mAudio_back_10s;
    private ImageView mPlay;
    private ImageView mAudio_forward_10s;
    private SeekBar mAudio_seek_bar;
    private TextView mCur_time;
    private TextView mTotal_time;

    public static DetailAudioView create(Context context){
        // Inflates with no parent; the root of detail_audioview must be this class or the cast
        // throws ClassCastException.
        return (DetailAudioView) LayoutInflater.from(context).inflate(R.layout.detail_audioview,null);
    }

    public DetailAudioView(Context context) {
        super(context);
    }

    public DetailAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_audioview_layout;
    }

    @Override
    public SeekBar findSeekBar() {
        return mAudio_seek_bar;
    }

    @Override
    public View findBackBtn() {
        // Back, forward and play buttons go to the base class, while next and previous stay null.
        return mAudio_back_10s;
    }

    @Override
    public View findForwardBtn() {
        return mAudio_forward_10s;
    }

    @Override
    public View findPlayBtn() {
        return mPlay;
    }

    @Override
    public View findNextBtn() {
        return null;
    }

    @Override
    public View findPrevBtn() {
        return null;
    }

    @Override
    public void initView() {
        mAudio_back_10s = (ImageView) findViewById(R.id.audio_back_10s);
        mPlay = (ImageView) findViewById(R.id.play);
        mAudio_forward_10s = (ImageView) findViewById(R.id.audio_forward_10s);
        mAudio_seek_bar = (SeekBar) findViewById(R.id.audio_seek_bar);
        mCur_time = (TextView) findViewById(R.id.cur_time);
        mTotal_time = (TextView) findViewById(R.id.total_time);

        // Play icon and label styling come from inherited base class fields, and text sizes are
        // applied as raw pixels.
        mPlay.setImageDrawable(mPlayPauseDrawable);

        mCur_time.setTextColor(mCurrentTextColor);
        mCur_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentTextSize);
        mTotal_time.setTextColor(mTotalTextColor);
        mTotal_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTotalTextSize);
    }

    @Override
    public void onMusicListUpdate() {

    }

    @Override
    public void onChange(Music music) {
        setAudioData(music);
    }

    @Override
    public void setAudioData(Music music) {
        super.setAudioData(music);
        if(music!=null) {
            // Only the total label is set here, from the track's times param; a formatting
            // exception is logged so the update still completes.
            String times = music.getParams() != null ? (String) music.getParams().get("times") : null;
            try {
                mTotal_time.setText(SystemUtils.formatTime("mm:ss", times));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayerPrePare() {
        mPlay.setEnabled(false);
        if(!flag){
            // spin the play button while loading; only started once
            flag = true;
            // Turns the button once about its centre every 1000 ms, linearly and without end,
            // until onPlayerStart, onPlayerPause or onStop clears it.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setFillAfter(true);
            animation.setStartOffset(10);
            mPlay.startAnimation(animation);
        }
    }

    @Override
    public void onPlayerStart(Music music) {
        mPlay.clearAnimation();
        mPlay.setEnabled(true);
        mPlay.setSelected(true);
        mAudio_seek_bar.setEnabled(true);
    }

    @Override
    public void onPlayerPause(Music music) {
        mPlay.clearAnimation();
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Skipped while the user drags the thumb; otherwise the max follows the current duration,
        // and then progress is set.
        if (!isDraggingProgress) {
            mAudio_seek_bar.setMax((int) PDMusicManager.getCurrentDuration());
            mAudio_seek_bar.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero percent update is ignored.
        if (percent != 0) {
            // This gives max*percent/100, so 25 percent of a 100000 max gives 25000.
            mAudio_seek_bar.setSecondaryProgress( mAudio_seek_bar.getMax() * percent / 100);
        }
    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onPlayModeChange(PlayModeEnum playModeEnum) {

    }

    /**
     * Set on the first prepare and never cleared in this class, so later prepares only disable the
     * play button without spinning it.
     */
    boolean flag = false;

    @Override
    public void onStop() {
        // Clears any spin and resets the button and seek bar to the stopped state.
        mPlay.clearAnimation();
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
        mAudio_seek_bar.setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both labels are derived from the seek bar, so the total label shows the bar's max once
        // progress changes.
        mCur_time.setText(SystemUtils.formatTime("mm:ss", progress));
        mTotal_time.setText(SystemUtils.formatTime("mm:ss", seekBar.getMax()));
    }
}
