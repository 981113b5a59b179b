/*
 * A compact audio player row with one play/pause button, a seek bar and a time label, driven by
 * player callbacks inherited from AbsSingleAudioView. initView binds the child views and creates a
 * main-looper handler, and the callbacks below depend on both. setAudioData keeps the track's
 * "times" param. onPlayerPrePare spins the button, start and pause set its selected state,
 * onPublish pushes progress text onto the UI thread, and onStop puts back the idle total-time
 * display.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.utils.SystemUtils;

/**
 * 音频播放视图
 */

public class SingleAudioView extends AbsSingleAudioView {

    private SeekBar seekBar;
    private TextView time;
    private ImageView iv_play_bar_play;
    /**
     * Assigned by the owner; onChange refreshes it and does nothing while it is null.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Created in initView, and onPublish posts through it, so initView must run before any
     * progress callback.
     */
    Handler handler;

    public SingleAudioView(Context context) {
        super(context);
    }

    public SingleAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates with no parent, so the root of this layout must be a SingleAudioView or the cast
     * fails; the result carries no parent layout params.
     */
    public static SingleAudioView create(Context context) {
        return (SingleAudioView) LayoutInflater.from(context).inflate(R.layout.single_audioview, null);
    }


    @Override
    public SeekBar findSeekBar() {
        return seekBar;
    }


    @Override
    public View findPlayBtn() {
        return iv_play_bar_play;
    }

    @Override
    public void initView() {
        seekBar = (SeekBar) findViewById(R.id.seek);
        time = (TextView) findViewById(R.id.time);
        time.setTextColor(mCurrentTextColor);
        // Applied as raw pixels, so mCurrentTextSize must already hold a pixel value.
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentTextSize);
        iv_play_bar_play = (ImageView) findViewById(R.id.iv_play_bar_play);
        handler = new Handler(Looper.getMainLooper());
        iv_play_bar_play.setImageDrawable(mPlayPauseDrawable);

    }

    /**
     * This layout has no previous, next, back or forward controls, so these lookups return null.
     */
    @Override
    public View findPrevBtn() {
        return null;
    }

    @Override
    public View findNextBtn() {
        return null;
    }


    @Override
    public View findBackBtn() {
        return null;
    }

    @Override
    public View findForwardBtn() {
        return null;
    }

    /**
     * Raw "times" param of the last track given to setAudioData; onStop and onProgressChanged
     * restore the label from it.
     */
    String times = "";

    @Override
    public void setAudioData(Music music) {
        // Null when the track has no params map or the map has no times entry.
        times = music.getParams() != null ? (String) music.getParams().get("times") : null;
        try {
            // For the currently loaded track the label is left alone, so progress text from
            // onPublish is not overwritten; other tracks show their formatted total time. Any
            // exception, such as a null current id, leaves the label unchanged.
            if (PDMusicManager.getMusicId().equals(music.getId())) {

            } else {
                time.setText(SystemUtils.formatTime("mm:ss", times));
            }
        } catch (Exception e) {

        }
        // The base handling runs after the label step, for every track.
        super.setAudioData(music);
    }


    @Override
    public int getLayoutId() {
        return R.layout.single_audioview_layout;
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onChange(Music music) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayModeChange(PlayModeEnum playMode) {

    }

    @Override
    public void onMusicListUpdate() {

    }


    @Override
    public void onPlayerPrePare() {
        // Disabled while preparing; start, pause and stop enable it again.
        iv_play_bar_play.setEnabled(false);
        // Spins the button one full turn per 1000 ms about its centre, at constant speed,
        // repeating without end (count -1) until start, pause or stop clears it.
        RotateAnimation animation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(-1);
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        iv_play_bar_play.setAnimation(animation);
    }

    @Override
    public void onPlayerStart(Music music) {
        iv_play_bar_play.clearAnimation();
        iv_play_bar_play.setEnabled(true);
        // Selected marks playing and is cleared again on pause and stop; the seek bar is
        // re-enabled here after onStop disabled it.
        iv_play_bar_play.setSelected(true);
        seekBar.setEnabled(true);
    }

    @Override
    public void onPlayerPause(Music music) {
        iv_play_bar_play.clearAnimation();
        iv_play_bar_play.setEnabled(true);
        iv_play_bar_play.setSelected(false);
    }

    @Override
    public void onPublish(final int progress) {
        // Posted to the main looper, so the view updates run on the UI thread whichever thread
        // reports progress.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress is ignored unless the player is playing or paused, and a zero value
                // only enables the bar.
                if (PDMusicManager.isPlaying() || PDMusicManager.isPausing()) {
                    seekBar.setEnabled(true);
                    if (progress != 0) {
                        // Max is reset to the current duration on every tick, so the scale follows
                        // the loaded track; the label shows progress and duration, each as mm:ss,
                        // joined by a slash.
                        seekBar.setMax((int) PDMusicManager.getCurrentDuration());
                        seekBar.setProgress(progress);
                        time.setText(SystemUtils.formatTime("mm:ss", progress) + "/" + SystemUtils.formatTime("mm:ss", PDMusicManager.getCurrentDuration()));
                    }
                }
            }
        });

    }

    /**
     * True when the calling thread has the same id as the main looper's thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread()
                .getId();
    }

    @Override
    public void onStop() {
        iv_play_bar_play.clearAnimation();
        iv_play_bar_play.setEnabled(true);
        iv_play_bar_play.setSelected(false);
        try {
            time.setText(SystemUtils.formatTime("mm:ss", times));
        } catch (Exception e) {
            e.printStackTrace();
        }
        time.setVisibility(VISIBLE);
        // The stopped state shows a full, disabled bar beside the track's total time.
        seekBar.setMax(100);
        seekBar.setProgress(100);
        seekBar.setEnabled(false);
        Log.i("audio", "xxxxxx ssss=onStop");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // At zero the label shows the raw times string without mm:ss formatting, unlike
        // setAudioData and onStop.
        if (progress == 0){
            try {
                time.setText(times);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
