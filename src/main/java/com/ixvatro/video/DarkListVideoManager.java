/*
 * Plays videos inline in RecyclerView rows through a single PeopleVideo player that moves from row
 * to row. Each row bind goes through addListVideoView. It attaches the player when
 * GSYVideoManager's global play position and tag match the row; otherwise it shows the cover and a
 * start button. Tapping start scrolls the row to the top if needed, records it as the play
 * position and tag, starts playback through start, and refreshes the adapter so the rebind moves
 * the player in. On completion playback advances to the next row, and scrolling the row out of
 * full view releases the player after saving its position.
 */
package com.ixvatro.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.router.RouterDataManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class DarkListVideoManager {

    /**
     * Shared by every row. It is created lazily in start and set to null when the scroll listener
     * releases it, so the next start builds a new one.
     */
    public PeopleVideo videoPlayer;

    public void init(){
    }
    /**
     * Called for each row bind. position and TAG identify the row against the global play position
     * and tag. While the row plays, startView and controViews are hidden; otherwise
     * isNeedShowControView decides whether they are VISIBLE or GONE.
     */
    public void addListVideoView(final Context context, ViewGroup videoView, View coverView, View startView, String url, String videoTitle, final int position, long videoSize, final   String TAG, final RecyclerView recyclerlist, final List <View>  controViews, boolean isLive, final   View.OnClickListener startPlayLisitener, boolean isNeedShowControView){

        // Empties the container so it ends up holding exactly one child: the player, the cover,
        // or, for a playing row in landscape, nothing.
        videoView.removeAllViews();
        if(isPlayView(position,TAG))
        {
            if(GsyUtils.isLand(context)){

            }else{
                // A View can have only one parent, so the player is detached from the row that
                // held it before being added here; removeAllViews clears that old container
                // entirely.
                ViewGroup parent = (ViewGroup) videoPlayer.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }

                videoView.addView(videoPlayer);
                startView.setVisibility(View.INVISIBLE);
                if(controViews!=null) {
                    for (View v : controViews) {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        else
        {
            videoView.removeAllViews();
            videoView.addView(coverView);
            if(controViews!=null) {
                for (View v : controViews) {
                    if(isNeedShowControView)
                    {
                        v.setVisibility(View.VISIBLE);
                    }
                    else{
                        v.setVisibility(View.GONE);
                    }
                }
            }
            if(isNeedShowControView)
            {
                startView.setVisibility(View.VISIBLE);
            }
            else{
                startView.setVisibility(View.GONE);
            }
            // A fresh listener is set on every bind, so it always captures the current row's
            // position, URL and views.
            startView.setOnClickListener(new View.OnClickListener() {

                // Order matters here. The play tag and position are set before start and
                // notifyDataSetChanged, so on rebind isPlayView matches this row and the player is
                // attached to it, while the other rows show their covers.
                void doPlay(View v){
                    if(startPlayLisitener!=null)
                    {
                        startPlayLisitener.onClick(v);
                    }
                    RouterDataManager.doMusicMethod(context,"stop",null);
                    GSYVideoManager.instance().setPlayTag(TAG);
                    GSYVideoManager.instance().setPlayPosition(position);
                    start(context,videoView,coverView,url,videoTitle,position,videoSize,TAG,recyclerlist,controViews,isLive);
                    Log.i("video","video11 notifyDataSetChanged=1111");
                    recyclerlist.getAdapter().notifyDataSetChanged();
                }
                @Override
                public void onClick(final View v) {

                    Log.i("video","video11 playing pos="+GSYVideoManager.instance().getPlayPosition());
                    Log.i("video","video11 play position="+position);
                    // A tap on the row that is already playing does nothing.
                    if(isPlayView(position,TAG))
                    {
                        return;
                    }
                    if(!TextUtils.isEmpty(url))
                    {
                        // Plays at once when the row is the adapter's last item or already the
                        // first completely visible row; otherwise the row is first scrolled to the
                        // top. The cast requires the list to use a LinearLayoutManager.
                        if (position==recyclerlist.getAdapter().getItemCount()-1 || position == ((LinearLayoutManager) recyclerlist.getLayoutManager()).findFirstCompletelyVisibleItemPosition())
                        {

                            doPlay(v);

                        }
                        else{
                            //滑动至顶部
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // The row is looked up again after 100 ms. If it is no longer
                                    // laid out, the holder is null, and neither the scroll nor
                                    // playback happens.
                                    final RecyclerView.ViewHolder vh = recyclerlist.findViewHolderForAdapterPosition(position);
                                    if(vh!=null)
                                    {
                                        // Animates from 0 to the row's current top offset over 500
                                        // ms; scrolling by that total brings the row's top to the
                                        // top of the list.
                                        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, vh.itemView.getTop());
                                        valueAnimator.setDuration(500);
                                        valueAnimator.setInterpolator(new Interpolator(){
                                            @Override
                                            public float getInterpolation(float input) {
                                                // Quintic ease-out, 1 + (t - 1)^5, which starts fast
                                                // and slows to a stop. At input 0.5, t is -0.5 and
                                                // t^5 is -0.03125, giving 0.96875, so about 97% of
                                                // the distance is covered halfway through.
                                                float t = input - 1;
                                                return   t*t*t * t *t + 1;
                                            }
                                        });
                                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            int last = 0;
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator animation) {
                                                // scrollBy takes a relative distance, so each frame
                                                // scrolls only the change since the previous one.
                                                // For example, with a top of 300, a frame at 120
                                                // after one at 80 scrolls 40, and the steps add up
                                                // to 300.
                                                int nowY = (Integer) animation.getAnimatedValue();
                                                int dY = nowY -last;
                                                last = nowY;
                                                recyclerlist.scrollBy(0,dY);
                                            }
                                        });
                                        valueAnimator.addListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Android also calls onAnimationEnd after a cancel,
                                                // so playback starts even if the scroll is cut
                                                // short.
                                                doPlay(v);
                                            }
                                            @Override
                                            public void onAnimationCancel(Animator animation) {
                                            }
                                            @Override
                                            public void onAnimationRepeat(Animator animation) {
                                            }
                                        });
                                        valueAnimator.start();
                                    }
                                }
                            },100);
                        }


                    }
                    else{
                        // An empty or null URL shows a centered toast instead of playing.
                        GsyUtils.makeText(context, "视频地址无效", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }



    /**
     * Configures the shared player for url and starts it. Attaching it to a row is left to the
     * adapter rebind that doPlay triggers right after this returns.
     */
    private void start(final Context context, ViewGroup videoView, final View coverView, String url, String videoTitle, final int position, long videoSize, final   String TAG, final RecyclerView recyclerlist, final List <View>  controViews, boolean isLive){

        if(videoPlayer==null)
        {
            videoPlayer=new PeopleVideo(context);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setUp(url, true, videoTitle);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setPlayTag(TAG);
        // Resumes from the position VideoHelper holds for this URL. The scroll listener stores
        // that position on release, and onAutoComplete resets it to 0.
        videoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setLive(isLive);
        videoPlayer.setNeedMute(false);
        // A size of 0 is not passed to the player.
        if(videoSize!=0)
        {
            videoPlayer.setVideoSize(videoSize);
        }
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setCustomCallback(new StandardVideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects){

            }

            @Override
            public void onClickStartError(String url, Object... objects){

            }

            @Override
            public void onClickStop(String url, Object... objects) {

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
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects){

            }

            // When a row finishes and it is the last item, every video is released. Otherwise the
            // next row is scrolled to the top and started by clicking the View the adapter stored
            // as that row's itemView tag.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                if(recyclerlist!=null) {
                        if (position==recyclerlist.getAdapter().getItemCount()-1)
                        {
                            GSYVideoManager.releaseAllVideos();
                        }
                        else{
                            // If the next row is not laid out, its holder is null and nothing
                            // advances, though the seek reset below still runs.
                            final RecyclerView.ViewHolder vh = recyclerlist.findViewHolderForAdapterPosition(position+1);
                            if(vh!=null){
                                // Same relative-step scroll as on the start path, but with the
                                // default interpolator.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, vh.itemView.getTop());
                                valueAnimator.setDuration(500);
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    int last = 0;
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int nowY = (Integer) animation.getAnimatedValue();
                                        int dY = nowY -last;
                                        last = nowY;
                                        recyclerlist.scrollBy(0,dY);
                                    }
                                });
                                valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                    }
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Clicking the tagged View runs that row's own click
                                        // handler, and the adapter is then refreshed so the rows
                                        // rebind.
                                        View cv = (View)vh.itemView.getTag();
                                        cv.callOnClick();
                                        recyclerlist.getAdapter().notifyDataSetChanged();

                                    }
                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }
                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                valueAnimator.start();
                            }

                        }


                }
                // Runs at once, not after the scroll, so a later replay of this URL starts from
                // the beginning.
                VideoHelper.getHelper().saveVideoSeekPos(url,0);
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

        });
        // currentRecyclerview remembers the list that last got a scroll listener, so starting
        // again in the same list does not stack another listener. Switching to a different list
        // adds a listener to it.
        if(recyclerlist!=null&&currentRecyclerview!=recyclerlist) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerlist.getLayoutManager();
            recyclerlist.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int firstPoaition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                            // Only playback under this TAG is checked, since other lists share the
                            // same global GSYVideoManager.
                            if(GSYVideoManager.instance().getPlayPosition()>=0 && GSYVideoManager.instance().getPlayTag().equals(TAG))
                            {

                                int position = GSYVideoManager.instance().getPlayPosition();
                                // In portrait, this releases the player once the playing row is
                                // outside the completely visible range; for example, with rows 3
                                // to 6 fully visible, a playing row 2 is released. Before release
                                // its position is saved, then the player is dropped and the
                                // adapter refreshed. Landscape is skipped.
                                if (!GsyUtils.isLand(context) && (position < firstPoaition || position > lastPosition))
                                {
                                    int currentPosition=videoPlayer.getCurrentPositionWhenPlaying();
                                    // A position of 0 is not saved, so any earlier saved position
                                    // for that URL is kept.
                                    if(currentPosition!=0)
                                        VideoHelper.getHelper().saveVideoSeekPos(videoPlayer.getUrl(),currentPosition);
                                    Log.i("video","video11 play  releaseAllVideos position="+position);
                                    GSYVideoManager.releaseAllVideos();
                                    videoPlayer=null;
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
        videoPlayer.startPlayLogic();
        // Recorded after the listener check above, so that check always compares against the
        // previously used list.
        currentRecyclerview=recyclerlist;

    }


    /**
     * 是否正在播放指定位置和指定Tag
     */
    private boolean isPlayView(int position,String TAG) {
        // True only when both the global play position and the tag match; the tag keeps rows at
        // the same position in different lists apart.
        return  (GSYVideoManager.instance().getPlayPosition() == position && GSYVideoManager.instance().getPlayTag().equals(TAG));
    }


    /**
     * The list that last received the scroll listener in start; it is null until the first start.
     */
    public RecyclerView currentRecyclerview;
}
