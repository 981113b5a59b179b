/*
 * Binds one live-broadcast post row. setView fills the avatar, name, local time, role label and
 * pinned marker, and showEveryTypeItem fills the media area and the reply block. The media area
 * becomes an audio player added through RouterDataManager, a video cover that starts VideoActivity
 * when tapped, or a plain image that opens the picture route. setRecyclerView and setTitle should
 * be called before setView, because the audio branch reads mRecyclerView and mTitle while binding,
 * and the video tap reads mTitle when it happens.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.live.mvp.ui.activity.VideoActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseLiveViewHolder extends BaseViewHolder {
    public final static String USER_TYPE_HOST = "host";//主持人
    public final static String USER_TYPE_GUEST = "guest";//嘉宾
    private ImageView mUserIcon;
    private TextView mUserName;
    private TextView mDate;
    private TextView mContent;
    private ImageView mImage;
    private TextView mReplyContent;
    private ImageView mReplyImage;
    private TextView mUserType;
    private View mTopImage;
    private View mRl;
    public static int maxw;
    /**
     * Set once in the constructor; the media icon overlays the video cover and the frame hosts the
     * audio player view.
     */
    private final ImageView mIvMedia;
    private final FrameLayout mFlAudio;
    private TextView mReplyName;
    private View mMediaLay;
    private View mReplyLay;
    /**
     * Supplied through setRecyclerView and passed to the audio player in the parameter map.
     */
    private RecyclerView mRecyclerView;
    /**
     * Supplied through setTitle; used as the audio title and as the title extra of the video
     * screen.
     */
    private String mTitle;

    public BaseLiveViewHolder(View view) {
        super(view);

        mUserIcon = view.findViewById(R.id.userIcon);
        mUserName = view.findViewById(R.id.userName);
        mDate = view.findViewById(R.id.date);
        mContent = view.findViewById(R.id.content);
        mImage = view.findViewById(R.id.image);
        mReplyContent = view.findViewById(R.id.replyContent);
        mReplyImage = view.findViewById(R.id.replyimage);
        mUserType = view.findViewById(R.id.userType);
        mTopImage = view.findViewById(R.id.topView);
        mRl = view.findViewById(R.id.rl);
        mIvMedia = view.findViewById(R.id.iv_media);
        mFlAudio = view.findViewById(R.id.fl_audio);
        mReplyName = view.findViewById(R.id.replyName);
        mMediaLay = view.findViewById(R.id.media_layout);
        mReplyLay = view.findViewById(R.id.replyLay);


    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setView(Context context, LiveRoomData data) {
        ImageUtils.loadImage(context, mUserIcon, data.getUserIcon(), R.drawable.mine_avatar, false);
        mUserName.setText(data.getUserName());
        mDate.setText(TimeUtils.utc2Local(data.getDate(),"yyyy-MM-dd HH:mm"));
        // Must run before the role label below only in order of drawing; it sets media, text and
        // reply block for this post.
        showEveryTypeItem(data, context);
        if (USER_TYPE_GUEST.equals(data.getUserType())) {
            mUserType.setText("嘉宾");
        } else if (USER_TYPE_HOST.equals(data.getUserType())) {
            mUserType.setText("主持人");
        } else {
            mUserType.setText("");
        }

        // The inflated layout may have no topView, hence the null check.
        if (mTopImage != null) {
            if (data.isTop()) {
                mTopImage.setVisibility(View.VISIBLE);
            } else {
                mTopImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Media info wins over the plain image: when getMedias is non-null the type decides between
     * audio and video, and only when it is null is the post's own image used. The text is set in
     * every case, and the reply block shows the first reply or is hidden.
     */
    private void showEveryTypeItem(LiveRoomData data, Context context) {
        List<LiveRoomData> replies = data.getReplies();
        // Declared without a value and assigned only once, so it is effectively final and the
        // anonymous click listener below can capture it.
        String url;
        LiveRoomData.MediasBean detailMedias = data.getMedias();
        if (detailMedias != null) {
            mMediaLay.setVisibility(View.VISIBLE);
            String type = detailMedias.getType();
            url = detailMedias.getUrl();
            String times = detailMedias.getTimes();
            // Audio: the frame for the player is shown and the image and play icon are hidden.
            if ("audio".equals(type)) {
                mFlAudio.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.GONE);
                mIvMedia.setVisibility(View.GONE);
                // A new map per bind carrying the list, container, title, url, post id and
                // duration string for the music module's addSingleAudioView; audioType true is
                // passed on as is.
                HashMap<String, Object> audioHashMap = new HashMap<>();
                audioHashMap.put("recyclerView", mRecyclerView);
                audioHashMap.put("container", mFlAudio);
                audioHashMap.put("title", mTitle);
                audioHashMap.put("url", url);
                audioHashMap.put("articleId", data.getId());
                audioHashMap.put("times", times);
                audioHashMap.put("audioType", true);
                RouterDataManager.doMusicMethod(context, "addSingleAudioView", audioHashMap);
            } else if ("video".equals(type)) {
                // Video: the cover image and play icon are shown and the audio frame is hidden.
                mFlAudio.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                mIvMedia.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mImage, detailMedias.getCoverImg(), 0, false);
                // A tap starts VideoActivity with the url, title, cover and size under its key
                // constants; mTitle is read at tap time, so a later setTitle changes the title
                // passed.
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra(VideoActivity.URL, url);
                        intent.putExtra(VideoActivity.TITLE, mTitle);
                        intent.putExtra(VideoActivity.COVERVIEW, detailMedias.getCoverImg());
                        intent.putExtra(VideoActivity.SIZE, detailMedias.getSize());
                        context.startActivity(intent);

                    }
                });
            }
        } else {
            // No media info: a non-empty image url shows just the image; the play icon and audio
            // frame stay hidden.
            if (CheckUtils.isNoEmptyStr(data.getImage())) {
                mMediaLay.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.VISIBLE);
                mIvMedia.setVisibility(View.GONE);
                mFlAudio.setVisibility(View.GONE);
                ImageUtils.loadImage(context, mImage, data.getImage(), 0, false);
                // Opens the picture route with a one-item list starting at index 0; the 2 is
                // passed on as is.
                mImage.setOnClickListener((v) -> {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(data.getImage());
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("media_list", imgList);
                    bundle.putInt("cur_index", 0);
                    RouterHelper.open(context, "/detail/picture", 2, bundle);

                });
            } else {
                // No media info and no image: the whole media area is hidden.
                mMediaLay.setVisibility(View.GONE);
            }
        }
        mContent.setText(data.getContent());
        // Only the first reply is shown even when there are several; a null or empty list hides
        // the reply block.
        if (CheckUtils.isNoEmptyList(replies)) {
            mReplyLay.setVisibility(View.VISIBLE);
            // Only the reply author's name is passed, so the text reads as the theme-colored reply
            // label followed by that name.
            mReplyName.setText(getFinalContent(context, "", replies.get(0).getUserName(), ""));
            mReplyContent.setText(replies.get(0).getContent());
            if (CheckUtils.isNoEmptyStr(replies.get(0).getImage())) {
                ImageUtils.loadImage(context, mReplyImage, replies.get(0).getImage(), 0, false);
                mReplyImage.setVisibility(View.VISIBLE);
            } else {
                mReplyImage.setVisibility(View.GONE);
            }
        } else {
            mReplyLay.setVisibility(View.GONE);
        }
    }

    /**
     * Same markup as the chat holder's version, except that the user name is drawn in black.
     */
    private Spanned getFinalContent(Context context, String replyUserName, String userName, String userId) {
        String str = "<font color='#222222'  >" + replyUserName + "</font>"
                + "<font color='" + context.getResources().getColor(R.color.theme_color) + "' >回复：</font>"
                + "<font color='#000000' >" + userName + "</font>"
                + "<font color='#AFAFAF' >" + userId + "</font>";
        return Html.fromHtml(str);

    }

}
