/*
 * Drives a category playback bar, backed by the static PDMusicManager player. It has a seek bar
 * with current and total time, previous and next buttons, a play button, a play-mode toggle and a
 * sleep-timer picker. The base AbsSingleAudioView receives the seek bar and the previous and next
 * buttons through the find methods, while play, mode and timer clicks are handled here. Player
 * callbacks such as onChange, onPublish and onTimer refresh the widgets. setAudioData keeps the
 * stored position in step with the manager and reports it to an optional router callback.
 * setMusicArrayList supplies the list and start index used when play is pressed while the player
 * is stopped.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.QuitTimer;
import com.ixvatro.music.utils.SystemUtils;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;

public class CategoryAudioView extends AbsSingleAudioView {

    private SeekBar mAudio_seek_bar;
    private TextView mCur_time;
    private TextView mTotal_time;
    private ImageView mMode;
    private TextView mModeTxt;
    private ImageView mBack;
    private ImageView mPlay;
    private ImageView mNext;
    private ImageView mTime;
    private TextView mTimeTxt;
    /**
     * Own copy of the playlist, filled by setMusicArrayList; it is refilled in place rather than
     * reassigned, so the play click listener always reads the current contents.
     */
    private ArrayList<Music> musicArrayList = new ArrayList<>();
    private RouterDataCallBack routerDataCallBack;
    /**
     * Start index used when play is pressed from the stopped state; set by setMusicArrayList and
     * overwritten with the manager's playing position on every setAudioData.
     */
    private int position;

    /**
     * Inflates with no parent, so the root of category_audioview must be this class or the cast
     * throws ClassCastException; the root's layout params only take effect once the caller adds it
     * to a parent.
     */
    public static CategoryAudioView create(Context context) {
        return (CategoryAudioView) LayoutInflater.from(context).inflate(R.layout.category_audioview,null);
    }

    public CategoryAudioView(Context context) {
        super(context);
    }

    public CategoryAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Inner layout handed to the base class, distinct from the category_audioview layout that
        // create inflates.
        return R.layout.category_audioview_layout;
    }

    @Override
    public SeekBar findSeekBar() {
        return mAudio_seek_bar;
    }

    @Override
    public View findBackBtn() {
        // No back, forward or play view is handed to the base class; play is wired by its own
        // click listener in initView.
        return null;
    }

    @Override
    public View findForwardBtn() {
        return null;
    }

    @Override
    public View findPlayBtn() {
        return null;
    }

    @Override
    public View findNextBtn() {
        // Next and previous buttons go to the base class; both fields are null until initView has
        // run.
        return mNext;
    }

    @Override
    public View findPrevBtn() {
        return mBack;
    }

    @Override
    public void initView() {
        mAudio_seek_bar = (SeekBar) findViewById(R.id.audio_seek_bar);
        mCur_time = (TextView) findViewById(R.id.cur_time);
        mTotal_time = (TextView) findViewById(R.id.total_time);
        mMode = (ImageView) findViewById(R.id.mode);
        mModeTxt = (TextView) findViewById(R.id.modeTxt);
        mBack = (ImageView) findViewById(R.id.back);
        mPlay = (ImageView) findViewById(R.id.play);
        mNext = (ImageView) findViewById(R.id.next);
        mTime = (ImageView) findViewById(R.id.time);
        mTimeTxt = (TextView) findViewById(R.id.timeTxt);

        // The drawable, colours and text sizes are inherited fields of the base class; sizes are
        // applied as raw pixels.
        mPlay.setImageDrawable(mPlayPauseDrawable);
        mCur_time.setTextColor(mCurrentTextColor);
        mCur_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentTextSize);
        mTotal_time.setTextColor(mTotalTextColor);
        mTotal_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTotalTextSize);

        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped player is started from this view's own list and position, with the
                // context cast to Activity, so the view must be inflated with an Activity context.
                // Otherwise the click toggles play and pause on the current track.
                if (PDMusicManager.isStop()) {
                    PDMusicManager.play((Activity) getContext(),musicArrayList,position);
                } else {
                    PDMusicManager.playPause();
                }
            }
        });

        setMode();

        mMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles SINGLE to LOOP to ORDER and back to SINGLE; any other mode is left
                // unchanged, and setMode then redraws the icon and label.
                int intMode = PDMusicManager.getPlayMode().value();
                if(intMode == PlayModeEnum.SINGLE.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.LOOP);
                }else if(intMode == PlayModeEnum.LOOP.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.ORDER);
                }else if(intMode == PlayModeEnum.ORDER.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.SINGLE);
                }
                setMode();
            }
        });

        mTime.setOnClickListener(new OnClickListener() {
            // Held in the listener so the dialog and its adapter are built on the first click and
            // reused on later clicks.
            ActionSheetDialog actionSheetDialog;
            ActionSheetAdapter adapter;
            @Override
            public void onClick(View v) {
                if(actionSheetDialog==null){
                    actionSheetDialog = new ActionSheetDialog(getContext());
                    adapter = new ActionSheetAdapter(getContext());
                    ArrayList<String> list = new ArrayList<>();
                    list.add("不开启");
                    list.add("播完当前");
                    list.add("10分钟后");
                    list.add("20分钟后");
                    list.add("30分钟后");
                    list.add("60分钟后");
                    adapter.setData(list);
                    adapter.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Row index equals the timer grade, so row 0 passes grade 0 and row 5
                            // passes grade 5; the dialog is dismissed after any row. This
                            // parameter shadows the view's position field.
                            if(position==0)
                                QuitTimer.getInstance().startByGrade(0);
                            else if(position==1)
                                QuitTimer.getInstance().startByGrade(1);
                            else if(position==2)
                                QuitTimer.getInstance().startByGrade(2);
                            else if(position==3)
                                QuitTimer.getInstance().startByGrade(3);
                            else if(position==4)
                                QuitTimer.getInstance().startByGrade(4);
                            else if(position==5)
                                QuitTimer.getInstance().startByGrade(5);

                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.setAdapter(adapter);
                }
                // Maps the active grade back to the highlighted row, so grade 3 highlights the
                // fourth row; a grade outside 0 to 5 leaves row 0 highlighted.
                int curPos = 0;
                int grade =  QuitTimer.getInstance().getGrade();
                if(grade==0)
                    curPos=0;
                else if(grade==1)
                    curPos=1;
                else if(grade==2)
                    curPos=2;
                else if(grade==3)
                    curPos=3;
                else if(grade==4)
                    curPos=4;
                else if(grade==5)
                    curPos=5;
                adapter.setCurrentPos(curPos);
                adapter.notifyDataSetChanged();
                actionSheetDialog.show();
            }
        });
    }

    /**
     * Copies the given list into the view's own list, so later changes to the caller's list do not
     * alter what play starts; position is the index started when play is pressed while stopped.
     */
    public void setMusicArrayList(ArrayList<Music> musicArrayList, int position) {
        this.musicArrayList.clear();
        this.musicArrayList.addAll(musicArrayList);
        this.position = position;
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
            // Total time comes from the track's times param; an exception from formatting is
            // caught and logged so the navigation and position updates below still run.
            String times = music.getParams() != null ? (String) music.getParams().get("times") : null;
            try {
                mTotal_time.setText(SystemUtils.formatTime("mm:ss", times));
            }catch (Exception e){
                e.printStackTrace();
            }
            //第一项无
            if(PDMusicManager.getPlayingPosition() == (0)){
                mBack.setEnabled(false);
            }else{
                mBack.setEnabled(true);
            }
            //最后一项无
            if(PDMusicManager.getPlayingPosition() == (PDMusicManager.getMusicList().size()-1)){
                mNext.setEnabled(false);
            }else{
                mNext.setEnabled(true);
            }
        }else{
            // With no track, both navigation buttons are disabled.
            mBack.setEnabled(false);
            mNext.setEnabled(false);
        }
        // Syncs the stored start position to the manager, then reports that same index to the
        // router callback if one is set.
        position = PDMusicManager.getPlayingPosition();
        if(routerDataCallBack!=null)
            routerDataCallBack.onSuccess(PDMusicManager.getPlayingPosition());
    }

    @Override
    public void onPlayerPrePare() {
        // Play stays disabled while the player prepares, and is re-enabled by start, pause or
        // stop.
        mPlay.setEnabled(false);
    }

    @Override
    public void onPlayerStart(Music music) {
        mPlay.setEnabled(true);
        mPlay.setSelected(true);
        mAudio_seek_bar.setEnabled(true);
    }

    @Override
    public void onPlayerPause(Music music) {
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Skipped while the user drags the thumb so the drag is not overwritten; otherwise the max
        // is reset on each tick from the current duration before progress is set.
        if (!isDraggingProgress) {
            mAudio_seek_bar.setMax((int) PDMusicManager.getCurrentDuration());
            mAudio_seek_bar.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero percent update is ignored, keeping the last secondary progress.
        if (percent != 0) {
            // This gives max*percent/100, so 50 percent of a 200000 max gives 100000, and 100
            // percent gives exactly max.
            mAudio_seek_bar.setSecondaryProgress((int) ((long) mAudio_seek_bar.getMax() * percent / 100));
        }
    }

    @Override
    public void onTimer(long remain) {
        // A remaining time of zero shows the default timer label instead of a countdown.
        if(remain==0){
            mTimeTxt.setText("定时播放");
        }else{
            mTimeTxt.setText(SystemUtils.formatTime("mm:ss", remain));
        }
    }

    @Override
    public void onPlayModeChange(PlayModeEnum playModeEnum) {
        setMode();
    }

    @Override
    public void onStop() {
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
        mAudio_seek_bar.setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both labels are derived from the seek bar, so once progress changes the total label
        // shows the bar's max rather than the times param.
        mCur_time.setText(SystemUtils.formatTime("mm:ss", progress));
        mTotal_time.setText(SystemUtils.formatTime("mm:ss", seekBar.getMax()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the manager and drops the router callback, so neither keeps a reference
        // to the detached view.
        PDMusicManager.removeOnPlayerEventListener(this);
        routerDataCallBack=null;
    }

    public void setRouterDataCallBack(RouterDataCallBack routerDataCallBack){
        this.routerDataCallBack = routerDataCallBack;
    }

    public void setMode() {
        // mMode is null before initView, and the mode callback can arrive then; an unknown mode
        // leaves the current icon and text unchanged.
        if(mMode!=null) {
            int intMode = PDMusicManager.getPlayMode().value();
            if (intMode == PlayModeEnum.SINGLE.value()) {
                mMode.setImageResource(R.drawable.btn_mode_single);
                mModeTxt.setText(R.string.mode_one);
            } else if (intMode == PlayModeEnum.LOOP.value()) {
                mMode.setImageResource(R.drawable.btn_mode_loop);
                mModeTxt.setText(R.string.mode_loop);
            } else if (intMode == PlayModeEnum.ORDER.value()) {
                mMode.setImageResource(R.drawable.btn_mode_list);
                mModeTxt.setText(R.string.mode_list);
            }
        }
    }
}
