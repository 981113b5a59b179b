/*
 * Places one shared inline video player into rows of a RecyclerView and controls its life in the
 * list. For a row position and list TAG, addListVideoView checks GSYVideoManager's recorded play
 * tag and position. If they match, it moves the PeopleVideo held in videoPlayer into the row's
 * container. Otherwise it shows the row's cover and a click handler that builds a new player,
 * records the row as playing and calls start. start configures the player and wires its callbacks
 * to VideoProvider.postEvent. It then adds a scroll listener that releases the video, or shrinks
 * it into a small window, when the playing row leaves the screen, and starts playback.
 * videoPlayer, isSmall and currentRecyclerview are state shared by every row.
 */
package com.ixvatro.video;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.router.RouterDataManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class ListVideoManager {
    /**
     * The one player attached to a row, replaced by a new instance on each play click; it is null
     * until the first click, and showSmallVideo and smallVideoToNormal need it set.
     */
    public PeopleVideo videoPlayer;
    /**
     * When true, scrolling the playing row off screen shrinks the video into a small window
     * instead of releasing it; nothing in this class sets it, so callers turn it on.
     */
    public boolean isSupportSmallMode = false;
    /**
     * True only between a successful showSmallVideo and the next smallVideoToNormal; the scroll
     * listener and the completion callback read it so the window is not shown or hidden twice.
     */
    public boolean isSmall = false;
    /**
     * The list that the latest start call attached its scroll listener to; null when the player
     * was started outside a list.
     */
    public RecyclerView currentRecyclerview;

    /**
     * 初始化列表播放控件
     *
     * @param position        插入的栏目位置
     * @param gsyVideoPlayer  播放控件
     * @param coverView       封面View
     * @param url             播放地址
     * @param title           视频标题
     * @param TAG             当前播放列表 TAG
     * @param size            文件大小
     * @param recyclerView    列表控件
     * @param isLive          是否是直播
     * @param playClickListener 播放点击事件
     * @param isShowMusicView 是否显示音乐控件
     * @param articleId       视频文章id
     * @param date            date
     */
    public void addListVideoView(final Context context, final ViewGroup container, View coverView, final View gsyVideoPlayer, final String url, final String title, final int position, final long size,
                                 final String TAG, final RecyclerView recyclerView, final List<View> needHideView,
                                 final boolean isLive, final View.OnClickListener playClickListener, final boolean isShowMusicView, final String articleId, final String date) {

        // Clears the container first, since a recycled row may still hold the shared player or an
        // earlier cover.
        container.removeAllViews();
        // Matches only when this row's position and TAG equal the ones GSYVideoManager records as
        // playing, e.g. position 3 with the manager also holding 3 and the same tag.
        if (isPlayView(position, TAG)) {
            // When GsyUtils.isLand reports true, the player is not moved, so the container stays
            // empty for this bind.
            if (!GsyUtils.isLand(context)) {
                // A View can have only one parent, so the shared player is detached from its
                // previous container before addView; removeAllViews also drops any other children
                // of that parent.
                ViewGroup parent = (ViewGroup) videoPlayer.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(videoPlayer);
                // INVISIBLE rather than GONE keeps the play button and the views in needHideView
                // taking space, so the row's layout does not shift under the player.
                gsyVideoPlayer.setVisibility(View.INVISIBLE);

                if (needHideView != null) {
                    for (View view : needHideView) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            container.removeAllViews();
            // Rows that are not playing show the cover in place of a player.
            container.addView(coverView);
            // With isShowMusicView false the extra views and the play button are GONE and take no
            // space; with true they are visible.
            if (needHideView != null) {
                for (View view : needHideView) {
                    if (isShowMusicView) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);

                    }
                }
            }
            if (isShowMusicView) {
                gsyVideoPlayer.setVisibility(View.VISIBLE);
            } else {
                gsyVideoPlayer.setVisibility(View.GONE);
            }

            // A new listener on every bind, so a recycled row's button always carries this row's
            // position, url and TAG.
            gsyVideoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.i("video", "video playing pos=" + GSYVideoManager.instance().getPlayPosition());
                    Log.i("video", "video play position=" + position);
                    // A second tap on the row that is already playing does nothing.
                    if (isPlayView(position, TAG)) {
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        GsyUtils.makeText(context, "视频地址无效", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The caller's listener runs before the new player exists and before the
                    // manager's tag and position change.
                    if (playClickListener != null) {
                        playClickListener.onClick(gsyVideoPlayer);
                    }
                    if (videoPlayer != null) {
                        videoPlayer = null;
                    }
                    // Each play builds a new PeopleVideo, which start then configures.
                    videoPlayer = new PeopleVideo(context);
                    // 停止音频播放
                    RouterDataManager.doMusicMethod(context, "stop", null);
                    // Tag and position are recorded before start, so a later rebind through
                    // addListVideoView sends this row into the playing branch.
                    GSYVideoManager.instance().setPlayTag(TAG);
                    GSYVideoManager.instance().setPlayPosition(position);
                    start(context, container, coverView, url, title, position, size,
                            TAG, recyclerView, needHideView, isLive, articleId, date);
                    if (recyclerView != null) {
                        // The list must have an adapter; notifyDataSetChanged rebinds the rows so
                        // the player and covers are laid out again.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                }
            });
        }

    }

    /**
     * Configures videoPlayer for one url, adds callbacks and, for a list, a scroll listener, then
     * starts playback; videoPlayer and the manager's tag and position must be set beforehand, as
     * the click handler does.
     */
    private void start(final Context context, final ViewGroup container, final View coverView, final String url, final String title, final int position,
                       final long size, final String TAG, final RecyclerView recyclerView, final List<View> needHideView,
                       final boolean isLive, final String articleId, final String date) {
        // The player fills the row container it is later added to.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayer.setLayoutParams(params);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setUp(url, true, title);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setPlayTag(TAG);
        // Resumes from a position saved for this url: one stored by the scroll listener when the
        // row was released, or 0 after the video completed.
        int seekPos = VideoHelper.getHelper().getVideoSeekPos(url);
        videoPlayer.setSeekOnStart(seekPos);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setLive(isLive);
        videoPlayer.setNeedMute(false);
        // A size of 0 is taken as unknown, so setVideoSize is not called.
        if (size != 0) {
            videoPlayer.setVideoSize(size);
        }
        //非全屏时，隐藏title bar
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // Only the start, stop, completion, fullscreen and error callbacks report events; the
        // others are left empty.
        videoPlayer.setCustomCallback(new StandardVideoAllCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(final String url, Object... objects) {
                // Play events report position 0; for live streams the duration sent is
                // Integer.MAX_VALUE in place of the manager's duration.
                VideoProvider.postEvent(context, articleId, title, url, date, "play", 0
                        , isLive ? Integer.MAX_VALUE :
                                GSYVideoManager.instance().getDuration()
                );
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

                // Pause events carry the manager's current playback position.
                VideoProvider.postEvent(context, articleId, title, url, date, "pause",
                        GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE :
                                GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

                VideoProvider.postEvent(context, articleId, title, url, date, "pause",
                        GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE :
                                GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(final String url, Object... objects) {

                //结束的时候退出小窗口
                if (isSmall) {
                    smallVideoToNormal();
                }
                // Releasing all videos and rebinding the list returns every row to its cover.
                if (recyclerView != null) {
                    GSYVideoManager.releaseAllVideos();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Saves 0 for the url, so the next play of it starts from the beginning.
                VideoHelper.getHelper().saveVideoSeekPos(url, 0);
                VideoProvider.postEvent(context, articleId, title, url, date, "ended", 0
                        , isLive ? Integer.MAX_VALUE :
                                GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onEnterFullscreen(final String url, Object... objects) {

                VideoProvider.postEvent(context, articleId, title, url, date, "fullscreen",
                        GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE :
                                GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

                // Errors report 0 for both position and duration, live or not.
                VideoProvider.postEvent(context, articleId, title, url, date, "error", 0, 0);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

                // Tapping the thumbnail sends the same play event as the start icon.
                VideoProvider.postEvent(context, articleId, title, url, date, "play", 0
                        , isLive ? Integer.MAX_VALUE :
                                GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }
        });
        if (recyclerView != null) {//不为空代表是列表
            // The layout manager must be a LinearLayoutManager, or this cast throws.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Runs on every scroll step but acts only while a position of 0 or more is
                    // recorded under this list's TAG.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0 && GSYVideoManager.instance().getPlayTag().equals(TAG)) {//当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        if (!GsyUtils.isLand(context)) {//非横屏时处理

                            // E.g. with items 4 to 9 visible, a playing position of 2 or 11 counts
                            // as off screen.
                            if (((position < firstVisibleItem || position > lastVisibleItem))) {//当前位子在可视区域外
                                if (isSupportSmallMode) {

                                    if (!isSmall) {//不是小屏幕
                                        // The small window is 150dp wide at a 4:3 ratio; e.g.
                                        // 450px wide gives 450*3/4 = 337px high after integer
                                        // division.
                                        int itemWidth = CommonUtil.dip2px(context, 150);
                                        showSmallVideo(new Point(itemWidth, itemWidth * 3 / 4), true, false);
                                    }
                                } else {
                                    // Saves the current position for the url before the release,
                                    // so a later start seeks back to it; a position of 0 is not
                                    // saved.
                                    int seekPos = videoPlayer.getCurrentPositionWhenPlaying();
                                    if (seekPos != 0) {
                                        VideoHelper.getHelper().saveVideoSeekPos(videoPlayer.getUrl(), seekPos);
                                    }

                                    Log.i("video", "video play  releaseAllVideos position=" + position);
                                    GSYVideoManager.releaseAllVideos();
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            } else {//播放中的View在可视区域内
                                // Scrolling the playing row back into view turns the small window
                                // back into the inline player.
                                if (isSupportSmallMode) {
                                    if (isSmall) {//小窗口状态下
                                        smallVideoToNormal();
                                    }
                                }
                            }

                        }
                    }
                }
            });
        }
        // Playback starts only after the callbacks and the scroll listener are in place.
        videoPlayer.startPlayLogic();
        currentRecyclerview = recyclerView;
    }

    /**
     * Both position and tag must match, so the same position in two lists with different tags is
     * not the playing view.
     */
    private boolean isPlayView(int position, String TAG) {
        return GSYVideoManager.instance().getPlayPosition() == position
                && GSYVideoManager.instance().getPlayTag().equals(TAG);
    }

    public void saveSeekPos() {
    }

    /**
     * isSmall is set only when the player was actually shown small; otherwise it stays false and
     * the scroll listener tries again on later scroll steps.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        //利用API自带的小窗口，仅在播放状态下显示
        if (videoPlayer.getCurrentState() == 2) {
            videoPlayer.showSmallVideo(size, actionBar, statusBar);
            isSmall = true;
        }
    }

    /**
     * Called from the scroll listener when the row is visible again and from onAutoComplete;
     * videoPlayer must be non-null.
     */
    public void smallVideoToNormal() {
        //隐藏小窗口
        isSmall = false;
        videoPlayer.hideSmallVideo();
    }
}
