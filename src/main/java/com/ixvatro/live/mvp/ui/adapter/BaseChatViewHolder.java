/*
 * Binds one chat-room message row. setView fills the avatar, name, local time, text, an optional
 * image, an optional quoted parent message, a host or guest label and the pinned marker, and makes
 * the image open the picture viewer. setUserOpenId must be called before setView for the current
 * user's own name color to apply; otherwise every name gets the default color. Each optional part
 * is set both visible and gone, so a reused holder never keeps the previous message's image or
 * quote.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseChatViewHolder extends BaseViewHolder {
    /**
     * Values of getUserType that pick the guest or host label; any other value, null included,
     * leaves the label empty.
     */
    public final static String USER_TYPE_HOST = "host";//主持人
    public final static String USER_TYPE_GUEST = "guest";//嘉宾
    private ImageView mUserIcon;
    public TextView mUserName;
    private TextView mDate;
    private TextView mContent;
    private ImageView mImage;
    private TextView mReplyContent;
    private ImageView mReplyImage;
    private TextView mUserType;
    private View mTopImage;
    private View mReplyLay;
    private TextView mReplyName;

    public BaseChatViewHolder(View view) {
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
        mReplyLay = view.findViewById(R.id.replyLay);
        mReplyName = view.findViewById(R.id.replyName);


    }

    /**
     * The viewer's id, compared in setView with each message's author id; null or empty means no
     * name is highlighted.
     */
    private String userOpenId;

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }


    public void setView(Context context, final LiveRoomData data, boolean isNewRoom) {
        ImageUtils.loadImage(context, mUserIcon, data.getUserIcon(), R.drawable.mine_avatar, false, true);
        mUserName.setText(data.getUsername());
        // Converts the message's UTC date string to local time in the given year-month-day
        // hour:minute pattern.
        mDate.setText(TimeUtils.utc2Local(data.getDate(), "yyyy-MM-dd HH:mm"));
        LiveRoomData parent = data.getParent();
        mContent.setText(data.getContent());
        // The image is shown only for a non-empty url; otherwise it is gone and takes no space.
        if (CheckUtils.isNoEmptyStr(data.getImage())) {
            mImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, mImage, data.getImage(), 0, false);
        } else {
            mImage.setVisibility(View.GONE);
        }
        // A message that replies to another carries that message as its parent; its name, text and
        // image fill the quote block.
        if (parent != null) {
            mReplyLay.setVisibility(View.VISIBLE);
            // Only the user name is passed; with empty strings for the other two slots the text
            // reads as the theme-colored reply label followed by the parent's name.
            mReplyName.setText(getFinalContent(context, "", parent.getUsername(), ""));
            mReplyContent.setText(parent.getContent());
            if (CheckUtils.isNoEmptyStr(parent.getImage())) {
                ImageUtils.loadImage(context, mReplyImage, parent.getImage(), 0, false);
                mReplyImage.setVisibility(View.VISIBLE);
            } else {
                mReplyImage.setVisibility(View.GONE);
            }
        } else {
            mReplyLay.setVisibility(View.GONE);
        }
        // The constant is on the left of equals, so a null user type falls through to the empty
        // label.
        if (USER_TYPE_GUEST.equals(data.getUserType())) {
            mUserType.setText("嘉宾");
        } else if (USER_TYPE_HOST.equals(data.getUserType())) {
            mUserType.setText("主持人");
        } else {
            mUserType.setText("");
        }

        // The inflated layout may have no topView, hence the null check before touching it.
        if (mTopImage != null) {
            if (data.isTop()) {
                mTopImage.setVisibility(View.VISIBLE);
            } else {
                mTopImage.setVisibility(View.GONE);
            }
        }

        // Reset on every bind so the listener captures this message; it opens the picture route
        // with a one-item list starting at index 0, and the 2 is passed on as is.
        mImage.setOnClickListener((v) -> {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(data.getImage());
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("media_list", imgList);
            bundle.putInt("cur_index", 0);
            RouterHelper.open(context, "/detail/picture", 2, bundle);

        });
        // Without the emptiness check an unset viewer id would match messages whose author id is
        // also empty.
        if (!TextUtils.isEmpty(userOpenId) && userOpenId.equals(data.getUserOpenId())) {
            mUserName.setTextColor(Color.parseColor("#7490DC"));
        } else {
            mUserName.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Builds HTML with four font spans, the reply user name, the theme-colored reply label, the
     * user name and the user id, each in its own color; Html.fromHtml turns the font tags into
     * styled text.
     */
    private Spanned getFinalContent(Context context, String replyUserName, String userName, String userId) {
        String str = "<font color='#222222'  >" + replyUserName + "</font>"
                + "<font color='" + context.getResources().getColor(R.color.theme_color) + "' >回复：</font>"
                + "<font color='#666666' >" + userName + "</font>"
                + "<font color='#AFAFAF' >" + userId + "</font>";
        return Html.fromHtml(str);

    }


}
