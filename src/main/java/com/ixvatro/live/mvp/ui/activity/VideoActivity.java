/*
 * Plays one video on its own screen. initView reads the url, title, cover url and size from the
 * intent, binds the views and packs them with the video container into videoParams, then hands
 * that map by method name to RouterDataManager to add the player. The same map is passed to every
 * later router call, so initView must run before onPause, onRestart or onDestroy use it. onPause
 * records in isPauseVideo whether the player was playing and pauses it, onRestart resumes it only
 * in that case, and onDestroy stops it.
 */
package com.ixvatro.live.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.live.R;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class VideoActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Extra keys read in initView; BaseLiveViewHolder fills all four when a video cover is tapped.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String COVERVIEW = "coverView";
    public static final String SIZE = "size";
    private View mRlContainer;
    private FrameLayout mFlVideo;
    private ImageView mVideoCover;
    private ImageView mBtnPlay;
    private ImageView mIvClose;
    private TextView mTitle;

    /**
     * Built once in initView and reused as the argument of every router call in this screen.
     */
    private HashMap<String, Object> videoParams;
    /**
     * Set in onPause to the playing state seen at that moment, so onRestart resumes only a video
     * that was playing when the screen was left, not one the user had already paused.
     */
    public boolean isPauseVideo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void setStatusBarColor(int statusColor) {
        StatusBarUtil.setColor(mContext, R.color.black);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        String title = intent.getStringExtra(TITLE);
        String coverView = intent.getStringExtra(COVERVIEW);
        // A missing size extra reads as 0.
        long size = intent.getLongExtra(SIZE, 0);
        mFlVideo = this.findViewById(R.id.fl_video);
        mVideoCover = this.findViewById(R.id.videoCover);
        mIvClose = this.findViewById(R.id.iv_close);
        mTitle = this.findViewById(R.id.title);
        mIvClose.setOnClickListener(this);
        mTitle.setText(title);
        // Empties the container before the player view is added into it.
        mFlVideo.removeAllViews();
        // With no cover url no image is loaded and the cover view keeps what the layout gives it.
        if (!TextUtils.isEmpty(coverView)) {
            ImageUtils.loadImage(this, mVideoCover, coverView, 0, false);
        }
        videoParams = new HashMap<>();
        videoParams.put("container", mFlVideo);
        videoParams.put("coverView", mVideoCover);
        videoParams.put("url", url);
        videoParams.put("title", title);
        videoParams.put("size", size);
        videoParams.put("isPlay", true);
        RouterDataManager.doVideoMethod(mContext, "addMultiVideoView", videoParams);

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Asks the video module whether the player is playing, using the same map that added it.
        isPauseVideo = (boolean) RouterDataManager.doVideoMethod(this, "isMultiPlaying", videoParams);
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(this, "onPauseMulti", videoParams);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(this, "onResumeMulti", videoParams);
        }
    }


    @Override
    public void swipeBack() {
        super.swipeBack();
        // Runs after the base swipe-back so this transition replaces the exit animation: no enter
        // animation and a fade-out for the leaving screen.
        super.overridePendingTransition(0, R.anim.common_live_fade_out);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        // Only the close icon is given this listener in initView; the id check ignores any other
        // view.
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player with the same map that started it.
        RouterDataManager.doVideoMethod(mContext, "stopMultiVideo", videoParams);

    }


}
