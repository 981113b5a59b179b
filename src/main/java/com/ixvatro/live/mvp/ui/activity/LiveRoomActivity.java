/*
 * Opens a live article. initData reads articleId and asks the presenter for the detail.
 * onLiveDetailResult sets the title and hands a cover view and a play URL to the video module
 * through the router. On the first result only, it adds both room fragments to one container with
 * the chat hidden. The tabs swap which fragment is shown. The lifecycle callbacks pause, resume
 * and stop the video module's player, and a reply returned from another screen is appended to the
 * chat.
 */
package com.ixvatro.live.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveDetailData;
import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.di.component.DaggerLiveRoomComponent;
import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.presenter.LiveRoomPresenter;
import com.ixvatro.live.mvp.ui.fragment.ChatRoomFragment;
import com.ixvatro.live.mvp.ui.fragment.LiveRoomFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;

/**
 * The live room: the detail's title and video on top, below it the hosts' feed (LiveRoomFragment)
 * and the chat room (ChatRoomFragment), each polling while the room is live.
 */
@Route(path = RouterHelper.LIVE_DETAIL)
public class LiveRoomActivity extends BaseToolBarActivity<LiveRoomPresenter> implements LiveRoomContract.View, View.OnClickListener {
    /**
     * Whether the video was playing when the screen left the foreground; the chat clears it
     * before it opens the reply screen.
     */
    public boolean isPauseVideo;
    /**
     * Read once in initData and reused by every later detail request and by both fragments'
     * arguments.
     */
    private String articleId;
    private FrameLayout mFlVideo;
    private TextView mTabLive;
    private TextView mTabChat;
    private LiveRoomFragment liveRoomFragment;
    private ChatRoomFragment chatRoomFragment;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLiveRoomComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }

    /**
     * Left empty; the title is set only when the detail arrives.
     */
    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFlVideo = findViewById(R.id.fl_video);
        mTabLive = findViewById(R.id.tab_live);
        mTabChat = findViewById(R.id.tab_chat);
        mTabLive.setOnClickListener(this);
        mTabChat.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        mPresenter.getLiveDetail(articleId);
    }

    @Override
    public void onLiveDetailResult(LiveDetailResult result) {
        // A failed or empty result is dropped silently, with no title, video or fragments, so the
        // room stays blank.
        if (!ResultUtil.isOK(result) || result.getData() == null) {
            return;
        }
        LiveDetailData data = result.getData();
        toolBarDelegate.setTitleText(data.getTitle());
        // Only status 2 counts as live. Example: status 2 always plays video; any other status
        // plays playback, unless playback is empty, in which case it falls back to video.
        boolean isLive = data.getStatus() == 2;
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadImage(mContext, cover, data.getImage(), 0, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", mFlVideo);
        params.put("coverView", cover);
        params.put("title", data.getTitle());
        // a room that has ended plays its recording, when it has one
        params.put("url", isLive || TextUtils.isEmpty(data.getPlayback()) ? data.getVideo() : data.getPlayback());
        params.put("isLive", isLive);
        params.put("articleId", articleId);
        params.put("date", data.getDate());
        // Runs on every result, including the refetch from updateComplete, so each refetch hands
        // the video module a fresh set of parameters.
        RouterDataManager.doVideoMethod(mContext, "addLiveView", params);
        // The null check makes fragment creation one-time. A later result updates the video but
        // never adds a second pair of fragments.
        if (liveRoomFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("articleId", articleId);
            bundle.putString("title", data.getTitle());
            liveRoomFragment = new LiveRoomFragment();
            liveRoomFragment.setArguments(bundle);
            chatRoomFragment = new ChatRoomFragment();
            chatRoomFragment.setArguments(bundle);
            // Both fragments share fl_room, and hiding the chat leaves the feed as the tab shown
            // first. commitAllowingStateLoss lets this run even after state was saved, but the
            // transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_room, liveRoomFragment)
                    .add(R.id.fl_room, chatRoomFragment)
                    .hide(chatRoomFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The feed saw the room end: the detail is fetched again for its recording.
     */
    public void updateComplete() {
        mPresenter.getLiveDetail(articleId);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the chat tab selects the feed. Before the first result both
        // fragments are null, so clicks do nothing.
        Fragment shown = v.getId() == R.id.tab_chat ? chatRoomFragment : liveRoomFragment;
        Fragment hidden = shown == chatRoomFragment ? liveRoomFragment : chatRoomFragment;
        if (shown != null) {
            mTabLive.setSelected(shown == liveRoomFragment);
            mTabChat.setSelected(shown == chatRoomFragment);
            getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitAllowingStateLoss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Boolean.TRUE.equals treats a null or non-Boolean reply from the router as not playing.
        isPauseVideo = Boolean.TRUE.equals(RouterDataManager.doVideoMethod(mContext, "isPlaying", null));
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(mContext, "onPause", null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so a pause that never reached onStop does not resume
        // the player here.
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(mContext, "liveResume", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player on every destroy, including one caused by a configuration change.
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
    }

    /**
     * The reply written from the chat (the comment screen's request 2000) joins the chat at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All conditions must hold. A cancelled result, a missing Intent, or a result that arrives
        // before the chat exists is ignored.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null && chatRoomFragment != null) {
            chatRoomFragment.appendTmpData(data.getStringExtra("data"));
        }
    }
}
