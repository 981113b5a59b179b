/*
 * Renders the topic page's comments as rows. Each row shows the author's avatar, name, time and
 * text, an optional image and, when the comment has a parent, a quoted reply block. The activity
 * feeds the adapter through setData for refreshes and addData for appended pages. It also calls
 * updateUserId on resume, so rows are rebound when the logged-in user changes. Each row's view
 * type depends on whether its author matches that user id, while every row is created and bound
 * with the same holder class. Tapping either image opens a picture viewer showing only that image.
 */
package com.ixvatro.detail.mvp.ui.activity.topic;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.DetailCommentData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

class TopicCouponCommentAdapter extends BaseQuickAdapter<DetailCommentData, BaseViewHolder> {

    private final static int TYPE_LEFT = 1;
    private final static int TYPE_RIGHT = 2;

    /**
     * Open id of the current user. It starts empty, so a user with no open id causes no rebind at
     * construction.
     */
    private String selfUserId = "";

    public TopicCouponCommentAdapter(Context context) {
        super(null);
        this.mContext = context;
        updateUserId();
    }

    public void updateUserId() {
        // Fetches the open id through the router, and a null result counts as no user. The list is
        // redrawn only when the id actually changes, for example from empty to a newly logged-in
        // id.
        Object result = RouterDataManager.doUserMethod(mContext,"getOpenId",null);
        String openId = (result != null) ? (String) result : "";
        if (!openId.equals(selfUserId)) {
            this.selfUserId = openId;
            notifyDataSetChanged();
        }
    }

    public void setData(List<DetailCommentData> data) {
        // Null becomes an empty list, so later addData and position lookups always have a list to
        // work on.
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<DetailCommentData> data) {
        // Empty or null pages are ignored without a redraw.
        if (CheckUtils.isEmptyList(data)) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    protected int getDefItemViewType(int position) {
        DetailCommentData commentData = mData.get(position);

        // Rows whose holder flag is not 1 get type -1. Flagged rows split on whether the author's
        // open id equals the current user's, and an empty author id counts as someone else.
        if (1 != commentData.getHolderViewFlag()) {
            return -1;
        }

        if (!TextUtils.isEmpty(commentData.getUserOpenId()) && commentData.getUserOpenId().equals(selfUserId)) {
            return TYPE_RIGHT;
        }
        return TYPE_LEFT;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return LeftViewHolder.create(mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, DetailCommentData item, int itemViewType) {
            ((LeftViewHolder) helper).setView(mContext, item, false);
    }

    private static class RightViewHolder extends ViewHolder {

        public RightViewHolder(View itemView) {
            super(itemView);
        }

        public static RightViewHolder create(Context context) {
            return new RightViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_coupon_comment_item_right, null,false));
        }
    }

    private static class LeftViewHolder extends ViewHolder {
        public LeftViewHolder(View itemView) {
            super(itemView);
        }

        public static LeftViewHolder create(Context context) {
            return new LeftViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_coupon_comment_item_left, null,false));

        }
    }

    private static class ViewHolder extends BaseViewHolder {

        private RoundImageView mUserIcon;
        private TextView mUserType;
        private TextView mUserName;
        private TextView mDate;
        private TextView mContent;
        private PImageView mImage;

        private RelativeLayout mReplyLay;
        private TextView mReplyName;
        private TextView mReplyContent;
        private PImageView mReplyimage;


        public ViewHolder(View itemView) {
            super(itemView);
            mUserIcon = itemView.findViewById(R.id.userIcon);
            mUserType = itemView.findViewById(R.id.userType);
            mUserName = itemView.findViewById(R.id.userName);
            mDate = itemView.findViewById(R.id.date);
            mContent = itemView.findViewById(R.id.content);
            mImage = itemView.findViewById(R.id.image);
            mReplyLay = itemView.findViewById(R.id.replyLay);
            mReplyName = itemView.findViewById(R.id.replyName);
            mReplyContent = itemView.findViewById(R.id.replyContent);
            mReplyimage = itemView.findViewById(R.id.replyimage);
        }



        /**
         * Binds the text and avatar, then shows the main image and the reply block only when they
         * have content. Otherwise they are hidden, so recycled rows don't keep views from an
         * earlier comment.
         */
        public void setView(final Context context, DetailCommentData item, boolean flag) {

            ImageUtils.loadImage(context, mUserIcon, item.getUserIcon(), R.drawable.mine_avatar, false, true);
            mUserName.setText(item.getUserName());
            mDate.setText(TimeUtils.getNewsTime(item.getDate()));
            mContent.setText(item.getContent());

            if (CheckUtils.isNoEmptyStr(item.getImage())) {
                mImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mImage, item.getImage(), 0, false);
            } else {
                mImage.setVisibility(View.GONE);
            }

            DetailCommentData reply = item.getParent();
            if (reply != null) {
                mReplyLay.setVisibility(View.VISIBLE);
                // The reply name gets a coloured reply label in front of it via getFinalReplyName.
                mReplyName.setText(getFinalReplyName(context, reply.getUserName()));
                mReplyContent.setText(reply.getContent());

                if (CheckUtils.isNoEmptyStr(reply.getImage())) {
                    ImageUtils.loadImage(context, mReplyimage, reply.getImage(), 0, false);
                    mReplyimage.setVisibility(View.VISIBLE);
                } else {
                    mReplyimage.setVisibility(View.GONE);
                }
            } else {
                mReplyLay.setVisibility(View.GONE);
            }

            clickImage(mImage, item, context);
            // reply may be null, in which case clickImage sets no listener.
            clickImage(mReplyimage, reply, context);

        }

        private void clickImage(ImageView imageView, final DetailCommentData data, final Context context) {
            // A null comment or a missing image view leaves the image without a new listener.
            if (data == null || imageView == null) {
                return;
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The viewer receives a one-item list with index 0, so only this image is shown.
                  ArrayList<String> mediaList = new ArrayList<>();
                  mediaList.add(data.getImage());
                  Bundle  bundle = new Bundle();
                  bundle.putStringArrayList("media_list", mediaList);
                  bundle.putInt("cur_index", 0);
                  RouterHelper.open(context, "/detail/picture", 2, bundle);
                }
            });
        }


        //回复：
        private Spanned getFinalReplyName(Context context, String replyName) {
            // Builds HTML with a theme-coloured reply prefix and the name in grey. The name is
            // HTML-encoded so any markup in it shows as plain text, and a null name becomes the
            // text "null".
            String str = "<font color='" + context.getResources().getColor(R.color.theme_color) + "' >" + "回复：" + "</font>" + "<font color='#666666' >" + TextUtils.htmlEncode(String.valueOf(replyName)) + "</font>";
            Spanned spanned = Html.fromHtml(str);
            return spanned;
        }
    }
}
