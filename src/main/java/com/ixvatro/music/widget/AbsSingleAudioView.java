/*
 * Base for self-contained audio player views: a subclass supplies the layout and finds its play,
 * seek, skip and track buttons, and this class wires them to the static PDMusicManager.
 * Construction inflates the layout, reads XML attributes into colors, sizes and drawables, calls
 * initView, then attaches handlers to whichever controls the subclass returns non-null. The view
 * registers itself as the manager's player event listener. setAudioData compares the bound Music
 * id with the manager's current id and then mirrors the live player state, starts playback or
 * shows a stopped state. Detaching removes the listener and attaching may restore it.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;

/**
 * 适用一些单独的音频布局
 */

public abstract class AbsSingleAudioView extends FrameLayout implements OnPlayerEventListener {

    /**
     * Cast to Activity when playback starts, so the view must be created with an Activity context.
     */
    public Context mContext;

    //总时长字体、颜色
    public int mTotalTextColor;
    public int mTotalTextSize;

    //当前进度字体、颜色
    public int mCurrentTextColor;
    public int mCurrentTextSize;

    //播放背景、暂停背景，准备背景
    public Drawable mPlayPauseDrawable;

    //前进、后退
    public Drawable mForwardDrawable;
    public Drawable mBackDrawable;

    public Drawable mProgressDrawable;

    public Drawable mThumb;

    /**
     * True from the start to the end of a touch drag on the seek bar; subclasses can check it
     * before moving the thumb from player updates.
     */
    public boolean isDraggingProgress = false;
    public int mLastProgress;
    /**
     * 音频数据
     */
    protected Music mMusic;

    public AbsSingleAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AbsSingleAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsSingleAudioView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflation comes first so initView and the find methods can look up views in the subclass
        // layout; all of this runs inside the base constructor, before any subclass field
        // initializers have run.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initAttrs(context, attrs);
        initView();
        // Each control is optional: a find method returning null just leaves that control without
        // a handler.
        if (findPlayBtn() != null) {
            findPlayBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == mMusic) return;
                    // When this view's track is the one loaded in the manager, a tap toggles play
                    // and pause; otherwise the view re-registers as listener so it gets the new
                    // track's events, then asks the manager to play its track.
                    if (PDMusicManager.getMusicId().equals(mMusic.getId())) {
                        PDMusicManager.playPause();
                    } else {
                        PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
                        PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                        PDMusicManager.play((Activity) mContext, mMusic);
                    }
                }
            });
        }
        if (findSeekBar() != null) {
            findSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mLastProgress = progress;
                    AbsSingleAudioView.this.onProgressChanged(seekBar, progress, fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isDraggingProgress = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDraggingProgress = false;
                    // A seek is sent only while a track is playing or paused; otherwise the
                    // subclass hook decides, and by default the bar snaps back to 0.
                    if (PDMusicManager.isPlaying() || PDMusicManager.isPausing()) {
                        PDMusicManager.seekTo(seekBar.getProgress());
                    } else {
                        onAudioStopTrackingTouch(seekBar);
                    }
                }
            });
        }

        if (findBackBtn() != null) {
            findBackBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PDMusicManager.isPlaying() || PDMusicManager.isPausing()) {
                        // 10 * 1000 = 10000, the ten-second step named in findBackBtn's doc;
                        // ignored unless a track is playing or paused.
                        PDMusicManager.back(10 * 1000);
                    }
                }
            });
        }

        if (findForwardBtn() != null) {
            findForwardBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PDMusicManager.isPlaying() || PDMusicManager.isPausing()) {
                        // Same ten-second step and playing-or-paused guard as the back button.
                        PDMusicManager.forward(10 * 1000);
                    }
                }
            });
        }
        if (findPrevBtn() != null) {
            findPrevBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Previous and next are sent with no state check.
                    PDMusicManager.prev();
                }
            });
        }

        if (findNextBtn() != null) {
            findNextBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PDMusicManager.next();
                }
            });
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read only when the view is inflated from XML; a view built in code with
        // null attrs keeps every drawable null and the text colors and sizes at 0.
        if (null != attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AbsSingleAudioView);
            Drawable play = attributes.getDrawable(R.styleable.AbsSingleAudioView_play_src);
            Drawable pause = attributes.getDrawable(R.styleable.AbsSingleAudioView_pause_src);
            Drawable prepare = attributes.getDrawable(R.styleable.AbsSingleAudioView_prepare_src);
            mForwardDrawable = attributes.getDrawable(R.styleable.AbsSingleAudioView_foward_src);
            mBackDrawable = attributes.getDrawable(R.styleable.AbsSingleAudioView_back_src);
            mProgressDrawable = attributes.getDrawable(R.styleable.AbsSingleAudioView_progressDrawable);
            mThumb = attributes.getDrawable(R.styleable.AbsSingleAudioView_thumb);
            mCurrentTextColor = attributes.getColor(R.styleable.AbsSingleAudioView_current_text_color, ContextCompat.getColor(context, R.color.default_current_text_color));
            mTotalTextColor = attributes.getColor(R.styleable.AbsSingleAudioView_total_text_color, ContextCompat.getColor(context, R.color.default_total_text_color));
            // The fallback 15 is a raw pixel count, because getDimensionPixelSize returns its
            // default unchanged.
            mCurrentTextSize = attributes.getDimensionPixelSize(R.styleable.AbsSingleAudioView_current_text_size, 15);
            mTotalTextSize = attributes.getDimensionPixelSize(R.styleable.AbsSingleAudioView_total_text_size, 15);
            // StateListDrawable uses the first added state set that matches, so order matters:
            // enabled and selected shows pause, enabled and unselected shows play, and disabled
            // shows prepare, since the first two sets both require enabled.
            StateListDrawable selector = new StateListDrawable();
            if (null != pause) {
                selector.addState(new int[]{
                        android.R.attr.state_enabled,
                        android.R.attr.state_selected,
                }, pause);
            }

            if (null != play) {
                selector.addState(new int[]{
                        android.R.attr.state_enabled,
                        -android.R.attr.state_selected,
                }, play);
            }

            if (null != prepare) {
                selector.addState(new int[]{
                        -android.R.attr.state_enabled,
                }, prepare);
            }
            mPlayPauseDrawable = selector;
        }
    }

    public void setAudioData(Music media) {
        // Binds the track without starting playback.
        setAudioData(media, false);
    }

    //musicData 如果关联listener ，在执行其他方法时，判断有没关联当前Listener 没就重新关联
    public void setAudioData(Music musicData, boolean autoPlay) {
        if (null != musicData) {
            mMusic = musicData;
            // Same track as the manager: the checks below replay the player's current state into
            // this view's callbacks, and a paused track also publishes its current position.
            if (PDMusicManager.getMusicId().equals(musicData.getId())) {
                if (PDMusicManager.isStop() || null == PDMusicManager.getMusic()) {
                    onStop();
                }
                if (PDMusicManager.isPreparing()) {
                    onPlayerPrePare();
                }
                if (PDMusicManager.isPlaying()) {
                    onPlayerStart(mMusic);
                }
                if (PDMusicManager.isPausing()) {
                    onPlayerPause(mMusic);
                    onPublish((int) PDMusicManager.getCurrentPosition());
                }
                // With reset on, the view is removed, tagged with its class name and added again;
                // otherwise it is added only if the manager does not already hold it.
                if (isResetListenr()) {
                    PDMusicManager.removeOnPlayerEventListener(this);
                    setTag(getClass().getName());
                    PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                } else {
                    if (!PDMusicManager.isAddListener(this)) {
                        PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                    }
                }
            } else {
                // Another track is loaded: with autoPlay the view registers and plays its own
                // track; without it, the view stops listening and shows the stopped state, so it
                // ignores that other track's events.
                if (autoPlay) {
                    if (isResetListenr()) {
                        PDMusicManager.removeOnPlayerEventListener(this);
                        setTag(getClass().getName());
                        PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                    } else {
                        if (!PDMusicManager.isAddListener(this)) {
                            PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                        }
                    }
                    PDMusicManager.play((Activity) mContext, mMusic);
                } else {
                    PDMusicManager.removeOnPlayerEventListener(this);
                    onStop();
                }
            }
        } else {
            // A null track keeps the previously bound mMusic and only re-registers the listener.
            PDMusicManager.removeOnPlayerEventListener(this);
            PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
        }
    }

    //如果关联listener ，可以重写直接返回false //防止 其他view 覆盖有两个正在监听
    public boolean isResetListenr() {
        return true;
    }

    public abstract int getLayoutId();

    /**
     * 初始化布局
     */
    public abstract void initView();

    /**
     * 拖着中
     *
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    public abstract void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * 播放按钮
     *
     * @return
     */
    public abstract View findPlayBtn();

    /**
     * 进度条
     *
     * @return
     */
    public abstract SeekBar findSeekBar();

    /**
     * 后退10.0S
     *
     * @return
     */
    public abstract View findBackBtn();

    /**
     * 前进10.0S
     *
     * @return
     */
    public abstract View findForwardBtn();

    /**
     * 下一曲
     *
     * @return
     */
    public abstract View findNextBtn();

    /**
     * 上一曲
     *
     * @return
     */
    public abstract View findPrevBtn();

    /**
     * 未播放时进度条拖动结束
     */
    public void onAudioStopTrackingTouch(SeekBar seekBar) {
        // Runs when the bar is released with nothing playing or paused; subclasses may override
        // the reset to 0.
        seekBar.setProgress(0);
    }

    /**
     * Set on detach only when the view was registered then, so attaching restores only a listener
     * that detaching removed.
     */
    private boolean mListenerDetached;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListenerDetached) {
            mListenerDetached = false;
            // Only a view still showing the loaded track listens again; a rebind to another track
            // while detached removed the listener on purpose.
            if (mMusic != null && PDMusicManager.getMusicId().equals(mMusic.getId())
                    && !PDMusicManager.isAddListener(this)) {
                PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Registration must be checked before the removal, which happens every time so a detached
        // view gets no player events.
        mListenerDetached = PDMusicManager.isAddListener(this);
        PDMusicManager.removeOnPlayerEventListener(this);
        super.onDetachedFromWindow();
    }

}
