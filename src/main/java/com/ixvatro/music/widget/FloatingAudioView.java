/*
 * Shows a floating bubble with the current track's cover image, a play button and a close button,
 * driven by PDMusicManager player callbacks. The cover rotates with an ObjectAnimator while
 * playing and pauses in place on pause. On stop the animator is discarded and the bubble hides
 * itself. The view registers as a player listener when attached to a window and unregisters when
 * detached. Tapping the cover launches an activity named by the track's intent action, passing the
 * shared data JSON, the playing position and every track param as extras.
 */
package com.ixvatro.music.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;

import java.util.HashMap;
import java.util.Map;

public class FloatingAudioView extends AbsSingleAudioView {

    private SimpleDraweeView mImage;
    private ObjectAnimator mCircleAnimator;
    private ImageView mPlay;
    private ImageView mClose;
    private View mFloatingbg;
    /**
     * When true, start and pause callbacks no longer make the bubble visible; a track whose audio
     * type is true still hides it.
     */
    private boolean onViewPause;

    public static FloatingAudioView create(Context context) {
        // Inflates with no parent; the root of floating_audioview must be this class or the cast
        // throws ClassCastException.
        return (FloatingAudioView) LayoutInflater.from(context).inflate(R.layout.floating_audioview,null);
    }

    public FloatingAudioView(Context context) {
        super(context);
    }

    public FloatingAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.floating_audioview_layout;
    }

    @Override
    public View findBackBtn() {
        return null;
    }

    @Override
    public View findForwardBtn() {
        return null;
    }

    @Override
    public View findPlayBtn() {
        // Only the play button goes to the base class, and there is no seek bar, so the progress
        // callbacks are left empty.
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
    public SeekBar findSeekBar() {
        return null;
    }

    @Override
    public boolean isResetListenr() {
        // Returned to the base class as false; registration with the manager is done here in
        // onAttachedToWindow and onDetachedFromWindow.
        return false;
    }

    @Override
    public void initView() {
        mImage = (SimpleDraweeView) findViewById(R.id.image);
        mPlay = (ImageView) findViewById(R.id.play);
        mClose = (ImageView) findViewById(R.id.close);
        mFloatingbg = (View) findViewById(R.id.floatingbg);

        // Close stops the player, and the resulting onStop hides the bubble.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PDMusicManager.stop();
            }
        });

        mPlay.setImageDrawable(mPlayPauseDrawable);
    }

    @Override
    public void setAudioData(final Music music) {
        super.setAudioData(music);
        // Nothing is loaded for a track without params; a missing image url becomes an empty
        // string so Uri.parse receives a non-null value.
        if(music!=null && music.getParams()!=null) {
            String url = (String) music.getParams().get("image");
            if (url == null) url = "";
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(url))
                    .build();
            mImage.setController(controller);
            // Each track change sets a new click listener that replaces the previous one and
            // captures the current music.
            mImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Without an intent action the tap does nothing.
                    if(TextUtils.isEmpty(music.getIntentAction())){
                        return;
                    }
                    intent.setAction(music.getIntentAction());
                    intent.putExtra("dataJson",AudioHelper.dataJson);
                    intent.putExtra("position",PDMusicManager.getPlayingPosition());
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    HashMap<String,String> map = music.getParams();
                    // Params are added after dataJson and position, so a param with the key
                    // position replaces the playing index extra.
                    if(map!=null && map.size()>0) {
                        String value="";
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            value = entry.getValue();
                            intent.putExtra(entry.getKey(),value);
                        }
                    }
                    getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PDMusicManager.removeOnPlayerEventListener(this);
        // Cancels the rotation and drops the animator, so a later attach starts a fresh one.
        if(mCircleAnimator!=null){
            mCircleAnimator.cancel();
            mCircleAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration when the view is attached again; if
        // the player is already playing, the rotation starts or resumes.
        PDMusicManager.removeOnPlayerEventListener(this);
        PDMusicManager.addOnPlayerEventListener(this);
        if(PDMusicManager.isPlaying()){
            startAnimation();
        }
    }

    @Override
    public void onMusicListUpdate() {

    }

    @Override
    public void onPlayModeChange(PlayModeEnum playModeEnum) {

    }

    @Override
    public void onChange(Music music) {
        setAudioData(music);
    }

    @Override
    public void onPlayerPrePare() {

    }

    @Override
    public void onPlayerStart(Music music) {
        // A true audio type hides the bubble; otherwise it is shown unless onViewPause is set. The
        // close button hides while playing and reappears on pause.
        if(music.getAudioType())
            setVisibility(View.GONE);
        else if(!onViewPause)
            setVisibility(View.VISIBLE);
        mClose.setVisibility(View.GONE);
        mFloatingbg.setBackgroundResource(R.drawable.floating_play_bg);

        mPlay.setEnabled(true);
        mPlay.setSelected(true);
        startAnimation();
    }

    public void startAnimation(){
        // The first call builds an animator that turns the cover once every 15 seconds without
        // end; later calls resume the paused one from its kept angle.
        if(mCircleAnimator==null){
            mCircleAnimator = ObjectAnimator.ofFloat(mImage,"rotation",0,360);
            mCircleAnimator.setDuration(15*1000);//设置动画时间
            mCircleAnimator.setInterpolator(new LinearInterpolator());//动画时间线性渐变
            mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mCircleAnimator.start();
        }else {
            mCircleAnimator.resume();
        }
    }

    @Override
    public void onPlayerPause(Music music) {
        if(music.getAudioType())
            setVisibility(View.GONE);
        else if(!onViewPause)
            setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mFloatingbg.setBackgroundResource(R.drawable.floating_stop_bg);

        mPlay.setEnabled(true);
        mPlay.setSelected(false);
        // Pausing keeps the current angle, so the next start resumes from it.
        if(mCircleAnimator!=null){
            mCircleAnimator.pause();
        }
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onStop() {
        // Ending and nulling the animator means the next start builds a new one from 0 degrees.
        setVisibility(View.GONE);
        if(mCircleAnimator!=null){
            mCircleAnimator.end();
            mCircleAnimator = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void setOnViewPause(boolean onViewPause) {
        this.onViewPause = onViewPause;
    }
}
