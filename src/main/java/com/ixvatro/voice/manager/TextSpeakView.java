/*
 * Floating mini player that follows the shared TextSpeakManager; it registers as a SpeakListener
 * while attached to a window and unregisters when detached. On attach it reads the manager's
 * current TextSpeak to show the cover and the playing or paused look. After that, speech callbacks
 * switch the play icon, the close button, the background and a spinning cover animation. Taps
 * pause or resume playback, stop it, or open the article's detail page through the router.
 */
package com.ixvatro.voice.manager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.voice.R;
import com.ixvatro.voice.bean.TextSpeak;

public class TextSpeakView extends FrameLayout implements SpeakListener {
    private ImageView mImage, mPlay, mClose;
    private ObjectAnimator mCircleAnimator;
    private View view;
    /**
     * The last item the manager reported, set on attach and when speech begins; the cover tap
     * reads it.
     */
    private TextSpeak textSpeak = null;
    /**
     * The article shown by the hosting screen; a cover tap opens a page only when the playing
     * article is a different one.
     */
    private String curentArticleId;

    public TextSpeakView(Context context) {
        this(context, null);
    }

    public TextSpeakView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSpeakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private TextSpeakManager textSpeakManager = null;

    private void init(Context context) {
        textSpeakManager = TextSpeakManager.getInstance();
        // Inflated without attaching, so the root can be kept in view for background changes and
        // added at the end of init.
        view = LayoutInflater.from(context).inflate(R.layout.view_textspeak, this, false);
        mImage = (ImageView)view.findViewById(R.id.image);
        mPlay = (ImageView)view.findViewById(R.id.play);
        mClose = (ImageView)view.findViewById(R.id.close);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap relies on isPlaying, so a tap before the first chunk begins counts as
                // not playing and calls resume.
                if(textSpeakManager.isPlaying()) {
                    pause();
                } else {
                    textSpeakManager.resume();
                }
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });

        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If nothing has played yet, textSpeak is null and the resulting exception is
                    // caught, so the tap does nothing.
                    if(!textSpeak.getArticleId().equals(curentArticleId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("articleId", textSpeak.getArticleId());
                        bundle.putString("type", textSpeak.getType());
                        bundle.putString("sysCode", textSpeak.getSysCode());
                        RouterHelper.open(getContext(), "/detail/common", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addView(view);
    }

    public void setCurentArticleId(String curentArticleId) {
        this.curentArticleId = curentArticleId;
    }

    public void pause() {
        if(textSpeakManager.isPlaying()) {
            textSpeakManager.pause();
        }
    }

    public void stop() {
        // Acts only when the manager holds an item. The manager's stop also sends onCompleted,
        // which hides this view as well.
        if(textSpeakManager.getTextSpeak() != null) {
            textSpeakManager.stop();
            setVisibility(GONE);
        }
    }

    public void onResume() {
        // Takes the state from the manager instead of waiting for a callback, so a view attached
        // during playback shows the right look at once.
        textSpeak = textSpeakManager.getTextSpeak();
        if(textSpeak != null) {
            ImageUtils.loadImage(getContext(),mImage, textSpeak.getImage(), R.drawable.voice_ic_music_launcher, false);
            setVisibility(VISIBLE);
            if(textSpeakManager.isPlaying()) {
                // These calls only update the look here; the manager itself is not paused or
                // resumed.
                onSpeakResumed();
            } else {
                onSpeakPaused();
            }
        }
    }




    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextSpeakManager.getInstance().addSpeakListeners(this);
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering and cancelling the animator on detach stop the manager from holding this
        // view after it leaves the screen. A later attach builds a new animator.
        TextSpeakManager.getInstance().removeSpeakListener(this);
        if(mCircleAnimator != null) {
            mCircleAnimator.cancel();
            mCircleAnimator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSpeakBegin(TextSpeak textSpeak) {
        this.textSpeak = textSpeak;
        mPlay.setImageResource(R.drawable.speak_audio_stop_home);
        // Uses placeholder 0 here, while onResume uses the launcher drawable.
        ImageUtils.loadImage(getContext(), mImage, textSpeak.getImage(), 0, false);
        mClose.setVisibility(GONE);
        view.setBackgroundResource(R.drawable.speak_play_bg);
        setVisibility(VISIBLE);
        // Whichever speech state comes first creates the animator; later calls resume it, so the
        // cover keeps its angle.
        if(mCircleAnimator == null) {
            createAnimator();
            mCircleAnimator.start();
        } else {
            mCircleAnimator.resume();
        }
    }

    private void createAnimator() {
        mCircleAnimator = ObjectAnimator.ofFloat(mImage, "rotation", 0f, 360f);
        // One full turn every 15000 ms at constant speed, restarting without end until it is
        // paused or cancelled.
        mCircleAnimator.setDuration(15000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onSpeakPaused() {
        mPlay.setImageResource(R.drawable.speak_audio_play_home);
        mClose.setVisibility(VISIBLE);
        view.setBackgroundResource(R.drawable.speak_stop_bg);
        // When first created in the paused state it is started and paused at once, so the cover
        // stays still until resumed.
        if(mCircleAnimator == null) {
            createAnimator();
            mCircleAnimator.start();
            mCircleAnimator.pause();
        } else {
            mCircleAnimator.pause();
        }
    }

    @Override
    public void onSpeakResumed() {
        mPlay.setImageResource(R.drawable.speak_audio_stop_home);
        mClose.setVisibility(GONE);
        view.setBackgroundResource(R.drawable.speak_play_bg);
        if(mCircleAnimator == null) {
            createAnimator();
            mCircleAnimator.start();
        } else {
            mCircleAnimator.resume();
        }
    }

    @Override
    public void onCompleted(Exception e) {
        // The view is hidden on every completion, including the null one that the manager's stop
        // sends.
        setVisibility(GONE);

    }

}
