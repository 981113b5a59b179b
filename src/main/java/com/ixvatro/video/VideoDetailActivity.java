/*
 * Full-screen playback page. onCreate reads the url, the title and the fade flag from the intent
 * and starts the player at once. Both the system back key and the player's back button go through
 * onBackPressed, which releases every player before finishing.
 */
package com.ixvatro.video;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.router.RouterHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 视频详情：网页的 watchVideo 打开的页面，播放 extra "videoUrl"，标题为 "videoTitle"；
 * 返回时释放播放器，"fadeFinish" 为 true 时渐隐关闭。
 */
@Route(path = RouterHelper.VIDEO_DETAIL)
public class VideoDetailActivity extends AppCompatActivity {

    private boolean fadeFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        fadeFinish = getIntent().getBooleanExtra("fadeFinish", false);
        PeopleVideo videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setUp(getIntent().getStringExtra("videoUrl"), true, getIntent().getStringExtra("videoTitle"));
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Releasing before finish keeps playback from outliving the page.
        GSYVideoManager.releaseAllVideos();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition is set after super.finish so that it applies to this closing.
        if (fadeFinish) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
