/*
 * Turns string-named commands from other modules into actions on GSYVideoPlayer-based players.
 * doMethod dispatches on the name and reads its inputs from a params map. It builds list, dark
 * list, live, single, multi-instance and TikTok-style players inside containers that the caller
 * supplies. The list manager is created in init, while the dark manager, the live player, the
 * reused TikTok view and the isAutoPause flag live in fields that later commands read. Saved seek
 * positions and the no-wifi confirmation are kept in VideoHelper. Play, pause, fullscreen, ended
 * and error events are sent through postEvent to the news module, with times in seconds.
 */
package com.ixvatro.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.provider.VideoRouterProvider;
import com.ixvatro.video.multi.LiveVideo;
import com.ixvatro.video.multi.MultiGsyManager;
import com.ixvatro.video.multi.MultiSampleVideo;
import com.ixvatro.video.tiktok.TikTokVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;
import java.util.List;

/**
 * Registers this provider with ARouter under this path, so callers can obtain it by path as a
 * VideoRouterProvider.
 */
@Route(path = "/video/provider")
public class VideoProvider implements VideoRouterProvider {
    /**
     * ListVideoView相关操作
     */
    private ListVideoManager manager;
    /**
     * Built when the provider is constructed, so dark list commands work even before init. The
     * plain list manager, by contrast, stays null until init runs.
     */
    private DarkListVideoManager darkManager = new DarkListVideoManager();
    /**
     * Set by addLiveView and cleared by stopVideo. Whether it is null decides if audioControlVideo
     * pauses only this player or stops all playback.
     */
    private LiveVideo liveVideoPlayer;
    /**
     * Created on the first addTikTokView and then reused. Each later call moves this same instance
     * into the new container instead of building another.
     */
    private TikTokVideoView mIjkVideoView;

    /**
     * Applies the shared configuration to the GSYVideoManager singleton, creates the list manager
     * and turns off the library's debug logging. List commands need this to have run; the pause
     * and stop paths check manager for null.
     */
    @Override
    public void init(Context context) {
        GsyUtils.setVideoConfig(GSYVideoManager.instance());
        manager = new ListVideoManager();
        Debuger.disable();
    }

    @Override
    public Object doMethod(Context context, String method, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(method)) {
            return null;
        }

        // Names are compared exactly and case-sensitively, so callers must use the spellings as
        // written here, including "onBackPressd".
        if (method.equals("pauseVideoList")) {
            pauseVideoList();
        } else if (method.equals("isPlaying")) {
            return isPlaying(params);
        } else if (method.equals("onBackPressd")) {
            return onBackPressd(context);
        } else if (method.equals("onPause")) {
            onPause();
        } else if (method.equals("onResume")) {
            onResume();
        } else if (method.equals("stopVideo")) {
            stopVideo();
        } else if (method.equals("addListVideoView")) {
            addListVideoView(context, params);
        } else if (method.equals("addLiveView")) {
            addLiveView(context, params);
        } else if (method.equals("addSingleView")) {
            addSingleView(context, params);
        } else if (method.equals("exit")) {
            exit();
        } else if (method.equals("isShowDialog")) {
            // Stays true until setDialogConfirm stores the user's consent to play on a non-wifi
            // network. exit clears the consent, so the dialog is shown again afterwards.
            return !VideoHelper.getHelper().isVideoNoWifiConfirm();
        } else if (method.equals("setDialogConfirm")) {
            setDialogConfirm();
        } else if (method.equals("audioControlVideo")) {
            audioControlVideo();
        } else if (method.equals("liveResume")) {
            liveResume();
        } else if (method.equals("addMultiVideoView")) {
            addMultiVideoView(context, params);
        } else if (method.equals("stopMultiVideo")) {
            stopMultiVideo(context, params);
        } else if (method.equals("isMultiPlaying")) {
            return isMultiPlaying(context, params);
        } else if (method.equals("onPauseMulti")) {
            onPauseMulti(context, params);
        } else if (method.equals("onResumeMulti")) {
            onResumeMulti(context, params);
        } else if (method.equals("onBackPressdMulti")) {
            onBackPressdMulti(context, params);
        } else if (method.equals("addTikTokView")) {
            addTikTokView(context, params);
        } else if(method.equals("tikTokViewRelease")){
            tikTokViewRelease(context,params);
        }else if(method.equals("addDarkListVideoView")){
            addDarkListVideoView(context,params);
        }
        return null;
    }

    /**
     * Releases the shared TikTok player but keeps the reference, so the next addTikTokView reuses
     * the same instance.
     */
    private void tikTokViewRelease(Context context, HashMap<String, Object> params) {
        if (this.mIjkVideoView != null){
            this.mIjkVideoView.release();
        }
    }

    /**
     * Expects videoContainer as a FrameLayout, cover as a View, url, tag and an Integer position.
     * Unboxing a missing position throws NullPointerException. The title, back-button, tag and
     * touch settings are applied only when the view is first created, so a later call with a
     * different tag keeps the first one.
     */
    private void addTikTokView(final Context context, HashMap<String, Object> params) {
        FrameLayout videoContainer = (FrameLayout) params.get("videoContainer");
        View cover = (View) params.get("cover");
        String key = (String) params.get("url");
        // Concatenating with "" turns any value into text, for example articleId 42 into "42", and
        // turns a missing key into the text "null".
        final String articleId = "" + params.get("articleId");
        final String time = "" + params.get("date");
        final String title = "" + params.get("title");
        TextView tvFabulous = (TextView) params.get("tvFabulous");
        int position = (Integer) params.get("position");
        String tag = (String) params.get("tag");
        if (this.mIjkVideoView == null) {
            mIjkVideoView = new TikTokVideoView(context);
            mIjkVideoView.getTitleTextView().setVisibility(View.GONE);
            mIjkVideoView.getBackButton().setVisibility(View.GONE);
            mIjkVideoView.getFullscreenButton().setVisibility(View.GONE);
            mIjkVideoView.setPlayTag(tag);
            mIjkVideoView.setIsTouchWiget(false);
        }
        // A view that still has a parent cannot be added to another ViewGroup, because Android
        // throws IllegalStateException. The view is therefore detached from its previous
        // FrameLayout first.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent instanceof FrameLayout){
            FrameLayout parent1 = (FrameLayout) parent;
            parent1.removeView(mIjkVideoView);
        }
        videoContainer.addView(mIjkVideoView);
        // The callback is replaced on every call, so events carry the article id, title and date
        // of the most recent bind. Only start-icon and thumb clicks, stop clicks, entering
        // fullscreen and play errors post events.
        mIjkVideoView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // A play event reports progress 0 together with the total duration read from the
                // global GSYVideoManager.
                postEvent(context, articleId, title, url, time, "play", 0, GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // Progress and duration come from the global manager in milliseconds; postEvent
                // converts them to seconds.
                postEvent(context, articleId, title, url, time, "pause", GSYVideoManager.instance().getCurrentPosition(), GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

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
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

                postEvent(context, articleId, title, url, time, "fullscreen", GSYVideoManager.instance().getCurrentPosition(), GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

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
            public void onPlayError(String url, Object... objects) {
                // Errors are reported with both progress and duration set to 0.
                postEvent(context, articleId, title, url, time, "error", 0, 0);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "play", 0, GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
        // Hands the player the caller's praise-count TextView and cover view before playback is
        // set up.
        mIjkVideoView.setCurrentPraiseTextView(tvFabulous);
        mIjkVideoView.setThumbImageView(cover);

        // The URL is set up lazily with caching on, then the item position is recorded and
        // playback starts at once. No title is passed, and the title view stays hidden.
        mIjkVideoView.setUpLazy(key, true, null, null, "");
        mIjkVideoView.setPlayPosition(position);
        mIjkVideoView.startPlayLogic();
    }

    /**
     * When a live or article player exists, only that player is paused. Otherwise everything is
     * stopped through stopVideo, which also saves the list player's seek position.
     */
    private void audioControlVideo() {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.onPause();
        } else {
            stopVideo();
        }
    }

    /**
     * Does nothing when no live player has been created, or after stopVideo has cleared it.
     */
    private void liveResume() {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.onPlay();
        }
    }

    /**
     * 暂停listVideoView
     */
    private void pauseVideoList() {
        try {
            if (manager != null && manager.videoPlayer != null) {
                // A negative play position means no list item is bound as playing, so there is
                // nothing to save.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    VideoHelper.getHelper().saveVideoSeekPos(manager.videoPlayer.getUrl(), manager.videoPlayer.getCurrentPositionWhenPlaying());
                }
            }
            if (manager != null && manager.currentRecyclerview != null) {
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // Fullscreen is checked on the list manager's player, so only a fullscreen
                    // list player takes the pause-only branch.
                    if (manager.videoPlayer != null && manager.videoPlayer.isIfCurrentIsFullscreen()){
                        GSYVideoManager.onPause();
                    }else{
                        manager.currentRecyclerview.getAdapter().notifyDataSetChanged();
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the position-taking overload with -1.
     */
    private boolean isPlaying(HashMap<String, Object> params) {
        return isPlaying(-1);
    }

    /**
     * The answer comes from the library's current player manager, and is false when no manager is
     * active.
     */
    private boolean isPlaying(int position) {
        if (GSYVideoManager.instance().getCurPlayerManager() != null) {
            return GSYVideoManager.instance().getCurPlayerManager().isPlaying();
        }
        return false;
    }

    /**
     * True when the library consumed the back press by leaving a fullscreen window; the caller
     * then should not run its own back handling.
     */
    private boolean onBackPressd(Context context) {
        boolean isBack = GSYVideoManager.backFromWindowFull(context);
        return isBack;
    }

    /**
     * True only if the last onPause actually paused a playing video, and onResume resumes only in
     * that case. A video the user had already paused therefore stays paused. It starts as true and
     * onResume does not reset it.
     */
    boolean isAutoPause = true;

    /**
     * Three cases: an item is bound and playing, so it is paused and the flag set true; an item is
     * bound but not playing, so the flag is false; nothing is bound, so the flag is false.
     */
    private void onPause() {
        if (GSYVideoManager.instance() != null) {
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                if (GSYVideoManager.instance().getCurPlayerManager() != null && GSYVideoManager.instance().getCurPlayerManager().isPlaying()) {
                    GSYVideoManager.onPause();
                    isAutoPause = true;
                } else {
                    isAutoPause = false;
                }
            } else {
                isAutoPause = false;
            }

        }
    }

    /**
     * Resumes through the current listener's onVideoResume(false), and only when a listener exists
     * and the last pause was automatic.
     */
    private void onResume() {
        if (GSYVideoManager.instance() != null && isAutoPause) {
            if (GSYVideoManager.instance().listener() != null) {
                GSYVideoManager.instance().listener().onVideoResume(false);
            }
        }
    }

    /**
     * The seek position is saved before the release, because releaseAllVideos ends the player the
     * position is read from. After releasing, the live and list player references are dropped, so
     * liveResume and audioControlVideo treat them as gone. Exceptions are printed and swallowed.
     */
    private void stopVideo() {
        try {
            if (manager != null && manager.videoPlayer != null) {
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    VideoHelper.getHelper().saveVideoSeekPos(manager.videoPlayer.getUrl(), manager.videoPlayer.getCurrentPositionWhenPlaying());
                }
            }
            if (manager != null && manager.currentRecyclerview != null) {
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // The adapter is refreshed only when an item was playing, so that its cell can
                    // rebind.
                    manager.currentRecyclerview.getAdapter().notifyDataSetChanged();
                }
            }
            // Runs whether or not anything was playing, so every GSY video is released on each
            // stopVideo.
            GSYVideoManager.releaseAllVideos();
            liveVideoPlayer = null;
            if (manager != null) {
                manager.videoPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * addListVideoView
     */
    private void addListVideoView(Context context, HashMap<String, Object> params) {
        ViewGroup container = (ViewGroup) params.get("container");
        View coverView = (View) params.get("coverView");
        View btnPlay = (View) params.get("btnPlay");
        String url = (String) params.get("url");
        String title = (String) params.get("title");
        int position = (Integer) params.get("position");
        String TAG = (String) params.get("TAG");
        RecyclerView recyclerView = (RecyclerView) params.get("recyclerView");
        List<View> otherView = (List<View>) params.get("otherView");
        String articleId = "" + params.get("articleId");
        String time = "" + params.get("date");
        // Casting Object to boolean or long needs a boxed Boolean or Long; a size passed as an
        // Integer throws ClassCastException.
        boolean isLive = params.get("isLive") != null ? (boolean) params.get("isLive") : false;
        long size = params.get("size") != null ? (long) params.get("size") : 0;
        boolean isImgMode = params.get("isImgMode") != null ? (boolean) params.get("isImgMode") : true;
        View.OnClickListener playListener = params.get("playListener") != null ? (View.OnClickListener) params.get("playListener") : null;
        addListVideoView(context, container, coverView, btnPlay, url, title, position, size, TAG, recyclerView, otherView, isLive, isImgMode, playListener,articleId,time);
    }

    /**
     * Takes the same keys as the plain list but no articleId or date, and hands them to
     * darkManager, which passes playListener before isImgMode.
     */
    private void addDarkListVideoView(Context context, HashMap<String, Object> params){
        ViewGroup container = (ViewGroup) params.get("container");
        View coverView = (View) params.get("coverView");
        View btnPlay = (View) params.get("btnPlay");
        String url = (String) params.get("url");
        String title = (String) params.get("title");
        int position = (Integer) params.get("position");
        String TAG = (String) params.get("TAG");
        RecyclerView recyclerView = (RecyclerView) params.get("recyclerView");
        List<View> otherView = (List<View>) params.get("otherView");
        boolean isLive = params.get("isLive") != null ? (boolean) params.get("isLive") : false;
        long size = params.get("size") != null ? (long) params.get("size") : 0;
        boolean isImgMode = params.get("isImgMode") != null ? (boolean) params.get("isImgMode") : true;
        View.OnClickListener playListener = params.get("playListener") != null ? (View.OnClickListener) params.get("playListener") : null;
        darkManager.addListVideoView(context, container, coverView, btnPlay, url, title, position, size, TAG, recyclerView, otherView, isLive, playListener, isImgMode);
    }

    /**
     * Reorders the flags to the manager's parameter order, with playListener before isImgMode and
     * the article id and date last.
     */
    private void addListVideoView(Context context, ViewGroup container, View coverView, View btnPlay, String url, String title, int position, long size, String TAG, RecyclerView recyclerView,
                                  List<View> otherView, boolean isLive, boolean isImgMode, View.OnClickListener playListener,String articlId, String time) {
        manager.addListVideoView(context, container, coverView, btnPlay, url, title, position, size, TAG, recyclerView, otherView, isLive, playListener, isImgMode,articlId,time);
    }

    /**
     * addLiveView
     */
    private void addLiveView(Context context, HashMap<String, Object> params) {
        final FrameLayout container = (FrameLayout) params.get("container");
        View coverView = (View) params.get("coverView");
        final String title = (String) params.get("title");
        String playUrl = (String) params.get("url");
        final String articleId = (String) params.get("articleId");
        final String time = (String) params.get("date");
        boolean isLive = params.get("isLive") != null ? (boolean) params.get("isLive") : false;
        long size = params.get("size") != null ? (long) params.get("size") : 0;
        addLiveView(context, container, coverView, title, playUrl, isLive, size,articleId,time);
    }

    /**
     * Always builds a new LiveVideo, replaces whatever the container held and overwrites the
     * previous liveVideoPlayer reference. Seek position is restored from VideoHelper by URL, so a
     * video stopped in the list continues from where it was. Playback starts automatically only
     * for live streams; other videos wait for a tap.
     */
    private void addLiveView(final Context context, final FrameLayout container, View coverView, final String title, String url, final boolean isLive, long size, final String articleId, final String time) {
        liveVideoPlayer = new LiveVideo(context);
        container.removeAllViews();
        container.addView(liveVideoPlayer);
        liveVideoPlayer.setLive(isLive);
        liveVideoPlayer.setIsTouchWiget(false);
        liveVideoPlayer.setThumbImageView(coverView);
        liveVideoPlayer.setUp(url, true, title);
        liveVideoPlayer.setRotateViewAuto(false);
        liveVideoPlayer.setLockLand(true);
        liveVideoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        liveVideoPlayer.setShowFullAnimation(false);
        liveVideoPlayer.setNeedLockFull(true);
        liveVideoPlayer.setNeedMute(false);
        // The play position is fixed at 1 for this player, as for the single and multi players.
        liveVideoPlayer.setPlayPosition(1);
        liveVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        liveVideoPlayer.getBackButton().setVisibility(View.GONE);

        liveVideoPlayer.setCustomCallback(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Live streams have no finite duration, so Integer.MAX_VALUE is sent in its place,
                // which postEvent reports as "2147483" seconds.
                postEvent(context, articleId, title, url, time, "play", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "pause", GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "pause", GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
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
            public void onAutoComplete(String url, Object... objects) {
                // Only this player reports "ended", with progress 0.
                postEvent(context, articleId, title, url, time, "ended", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "fullscreen", GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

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
            public void onPlayError(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "error", 0, 0);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "play", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
        // A size of 0 means none was supplied, and the player is then left without a size.
        if (size != 0) {
            liveVideoPlayer.setVideoSize(size);
        }
        // Voice and music playback in the other modules are stopped through the router before the
        // live stream starts.
        if (isLive) {
            RouterDataManager.doVoiceMethod(context, "stop", null);
            RouterDataManager.doMusicMethod(context, "stop", null);
            liveVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Defaults are size 0, isLive false, isPlay false, isFinish false and an empty tag.
     */
    private void addSingleView(Context context, HashMap<String, Object> params) {
        final FrameLayout container = (FrameLayout) params.get("container");
        final View coverView = (View) params.get("coverView");
        final String title = (String) params.get("title");
        String url = (String) params.get("url");
        long size = params.get("size") != null ? (long) params.get("size") : 0;
        boolean isLive = params.get("isLive") != null ? (boolean) params.get("isLive") : false;
        boolean isPlay = params.get("isPlay") != null ? (boolean) params.get("isPlay") : false;
        boolean isFinish = params.get("isFinish") != null ? (boolean) params.get("isFinish") : false;
        String tag = params.get("tag") != null ? (String) params.get("tag") : "";
        addSingleView(context, container, coverView, title, url, size, isLive, isPlay, isFinish, tag);
    }

    /**
     * Unlike the live path, autoplay depends on isPlay rather than isLive, the player is not
     * stored in a field, and a tag is applied. The callback is attached after startPlayLogic, and
     * it posts no analytics events.
     */
    private void addSingleView(final Context context, final FrameLayout container, final View coverView, final String title, String url, long size, final boolean isLive, boolean isPlay, final boolean isFinish, String tag) {
        PeopleVideo singleVideoPlayer = new PeopleVideo(context);
        container.removeAllViews();
        container.addView(singleVideoPlayer);
        singleVideoPlayer.setLive(isLive);
        singleVideoPlayer.setIsTouchWiget(false);
        singleVideoPlayer.setThumbImageView(coverView);
        singleVideoPlayer.setUp(url, true, title);
        singleVideoPlayer.setRotateViewAuto(false);
        singleVideoPlayer.setLockLand(true);
        singleVideoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        singleVideoPlayer.setShowFullAnimation(false);
        singleVideoPlayer.setNeedLockFull(true);
        singleVideoPlayer.setPlayPosition(1);
        singleVideoPlayer.setNeedMute(false);
        singleVideoPlayer.setFinished(isFinish);
        singleVideoPlayer.setPlayTag(tag);

        if (size != 0) {
            singleVideoPlayer.setVideoSize(size);
        }
        singleVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        singleVideoPlayer.getBackButton().setVisibility(View.GONE);
        if (isPlay) {
            RouterDataManager.doVoiceMethod(context, "stop", null);
            RouterDataManager.doMusicMethod(context, "stop", null);
            singleVideoPlayer.startPlayLogic();
        }

        // Only auto-completion is handled; every other callback is empty.
        singleVideoPlayer.setCustomCallback(new StandardVideoAllCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When isFinish is set, the hosting Activity closes as the video ends. A context
                // that is not an Activity, such as the application context, skips this.
                if (isFinish && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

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
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }
        });
    }

    //--------------------------------退出时清除--------------------------------
    public void exit() {
        // Clears the no-wifi consent and every saved seek position, so the next session starts
        // from the beginning and asks again.
        VideoHelper.getHelper().setVideoNoWifiConfirm(false);
        VideoHelper.getHelper().clearVideoSeekPos();
    }

    /**
     * 非wifi网络下点击继续播放 保存状态
     */
    public void setDialogConfirm() {
        VideoHelper.getHelper().setVideoNoWifiConfirm(true);
    }

    /**
     * Every multi-player command uses the URL as the key naming the player in MultiGsyManager.
     */
    private void onBackPressdMulti(Context context, HashMap<String, Object> params) {
        MultiGsyManager.backFromWindowFull(context, getKey(params));
    }

    /**
     * A missing or empty URL pauses every multi player; otherwise only the keyed one is paused.
     */
    private void onPauseMulti(Context context, HashMap<String, Object> params) {
        String key = getKey(params);
        if (TextUtils.isEmpty(key)) {
            MultiGsyManager.onPauseAll();
        } else {
            MultiGsyManager.onPause(key);
        }
    }

    /**
     * Follows the same rule as pausing: without a URL all players are resumed, otherwise only the
     * keyed one.
     */
    private void onResumeMulti(Context context, HashMap<String, Object> params) {
        String key = getKey(params);
        if (TextUtils.isEmpty(key)) {
            MultiGsyManager.onResumeAll();
        } else {
            MultiGsyManager.onResume(key);
        }
    }

    /**
     * Without a URL the answer is false, and no player is queried.
     */
    private boolean isMultiPlaying(Context context, HashMap<String, Object> params) {
        boolean isPlay = false;
        String key = getKey(params);
        if (!TextUtils.isEmpty(key)) {
            isPlay = MultiGsyManager.getCustomManager(key).isPlaying();
        }
        return isPlay;
    }

    /**
     * Without a URL every multi player is stopped; otherwise only the keyed one.
     */
    private void stopMultiVideo(Context context, HashMap<String, Object> params) {
        String key = getKey(params);
        if (TextUtils.isEmpty(key)) {
            MultiGsyManager.onStopAll();
        } else {
            MultiGsyManager.onStop(key);
        }
    }

    /**
     * Reads the same keys as addSingleView except tag.
     */
    private void addMultiVideoView(Context context, HashMap<String, Object> params) {
        final FrameLayout container = (FrameLayout) params.get("container");
        View coverView = (View) params.get("coverView");
        String title = (String) params.get("title");
        String url = (String) params.get("url");
        long size = params.get("size") != null ? (long) params.get("size") : 0;
        boolean isLive = params.get("isLive") != null ? (boolean) params.get("isLive") : false;
        boolean isPlay = params.get("isPlay") != null ? (boolean) params.get("isPlay") : false;
        boolean isFinish = params.get("isFinish") != null ? (boolean) params.get("isFinish") : false;
        addMultiVideoView(context, container, coverView, title, url, size, isLive, isPlay, isFinish);
    }

    /**
     * Matches addSingleView step for step but builds a MultiSampleVideo and sets no tag. The URL
     * passed here is the key that the other multi commands use to find it.
     */
    private void addMultiVideoView(final Context context, final FrameLayout container, View coverView, String title, String url, long size, final boolean isLive, boolean isPlay, final boolean isFinish) {
        MultiSampleVideo singleVideoPlayer = new MultiSampleVideo(context);
        container.removeAllViews();
        container.addView(singleVideoPlayer);
        singleVideoPlayer.setLive(isLive);
        singleVideoPlayer.setIsTouchWiget(false);
        singleVideoPlayer.setThumbImageView(coverView);
        singleVideoPlayer.setUp(url, true, title);
        singleVideoPlayer.setRotateViewAuto(false);
        singleVideoPlayer.setLockLand(true);
        singleVideoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        singleVideoPlayer.setShowFullAnimation(false);
        singleVideoPlayer.setNeedLockFull(true);
        singleVideoPlayer.setPlayPosition(1);
        singleVideoPlayer.setNeedMute(false);
        singleVideoPlayer.setFinished(isFinish);

        if (size != 0) {
            singleVideoPlayer.setVideoSize(size);
        }
        singleVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        singleVideoPlayer.getBackButton().setVisibility(View.GONE);
        if (isPlay) {
            RouterDataManager.doVoiceMethod(context, "stop", null);
            RouterDataManager.doMusicMethod(context, "stop", null);
            singleVideoPlayer.startPlayLogic();
        }

        singleVideoPlayer.setCustomCallback(new StandardVideoAllCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Closes the hosting Activity at the end of playback when isFinish is set and the
                // context is an Activity.
                if (isFinish && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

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
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }
        });
    }

    /**
     * Returns the "url" entry, or null when the map has none.
     */
    private String getKey(HashMap<String, Object> params) {
        return (String) params.get("url");
    }
//-------------------------------------------------data---------------------------------------------------------------
    public static void postEvent(Context context, String articleId, String title, String url, String time, String event,long position,long duration) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("aid", articleId);
            map.put("mediaName", title);
            map.put("mediaType", MimeTypeMap.getFileExtensionFromUrl(url));
            map.put("mediaUrl", url);
            map.put("createTime", time);
            map.put("eventType", event);
            map.put("progress", position/1000 +"");//毫秒转秒
            map.put("duration", duration/1000 +"");//毫秒转秒
            RouterDataManager.doNewsMethod(context, "fzdata", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
