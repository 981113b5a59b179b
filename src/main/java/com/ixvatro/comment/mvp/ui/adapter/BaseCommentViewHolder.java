/*
 * Binds one comment row: author name, avatar, time and text, an optional quoted parent comment,
 * and either a link to the commented article or a like button. CommentAdapter calls setView on
 * each bind; when showArticle is true the article bar opens the article detail and likes are
 * hidden, otherwise a row tap passes the comment to CommentManager.comment (not for threads) and
 * the like button posts a like through CommentManager. setPhraiseNum is static and turns a like
 * count into short text.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentPhraise;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;

public class BaseCommentViewHolder extends BaseViewHolder {

    private ImageView mAvatar;
    private TextView  mNickName;
    private TextView  mDate;
    private LinearLayout mPraiseLayout;
    private ImageView mPraise;
    private TextView  mPraiseNum;
    private TextView  mContent;
    private RelativeLayout mReplayLay;
    private TextView  mReplyName;
    private TextView  mReplyDate;
    private TextView  mReplyContent;
    private RelativeLayout mArticleLay;
    private TextView  mTitle;
    /**
     * Section code from the adapter; rows built for "threads" get no row tap handler.
     */
    private String sysCode;

    public BaseCommentViewHolder(View view,String sysCode) {
        super(view);
        mAvatar = (ImageView) view.findViewById(R.id.avatar);
        mNickName = (TextView) view.findViewById(R.id.nickName);
        mDate = (TextView) view.findViewById(R.id.date);
        mPraiseLayout = (LinearLayout) view.findViewById(R.id.praise_layout);
        mPraise = (ImageView) view.findViewById(R.id.phraise);
        mPraiseNum = (TextView) view.findViewById(R.id.phraiseNum);
        mContent = (TextView) view.findViewById(R.id.content);
        mReplayLay = (RelativeLayout) view.findViewById(R.id.replayLay);
        mReplyName = (TextView) view.findViewById(R.id.replyName);
        mReplyDate = (TextView) view.findViewById(R.id.replyDate);
        mReplyContent = (TextView) view.findViewById(R.id.replyContent);
        mArticleLay = (RelativeLayout) view.findViewById(R.id.articleLay);
        mTitle = (TextView) view.findViewById(R.id.title);
        this.sysCode = sysCode;
    }

    /**
     * Inflates the row against the parent without attaching it, as RecyclerView requires for view
     * holders.
     */
    public static BaseCommentViewHolder newInstance(Context context, ViewGroup parent, String sysCode){
        return new BaseCommentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false), sysCode);
    }

    public void setView(final Context context,final CommentData commentData,boolean showArticle) {
        mNickName.setText(commentData.getUserName());
        ImageUtils.loadImage(context,mAvatar,commentData.getUserIcon(),R.drawable.mine_avatar,false,true);
        mDate.setText(TimeUtils.getNewsTime(commentData.getDate()));
        mContent.setText(commentData.getContent());
        // The reply block is shown only when the comment has a parent and hidden otherwise, so a
        // reused row does not keep an earlier comment's quote.
        if (commentData.getParent() != null) {
            mReplayLay.setVisibility(View.VISIBLE);
            CommentData comment = commentData.getParent();
            mReplyName.setText(comment.getUserName());
            mReplyContent.setText(comment.getContent());
            mReplyDate.setText(TimeUtils.getNewsTime(comment.getDate()));
        } else {
            mReplayLay.setVisibility(View.GONE);
        }

        if (showArticle) {
            mArticleLay.setVisibility(View.VISIBLE);
            mTitle.setText(commentData.getTitle());
            mArticleLay.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The detail screen is opened from the comment's own article id, type, section
                    // and category, not from the holder's sysCode.
                    DispatchContentHelper.openDetail(context,commentData.getArticleId(),commentData.getArticleType(),commentData.getSysCode(),
                        commentData.getCategoryId(),"",null);

                }
            });
        } else {
            mArticleLay.setVisibility(View.GONE);
            if (!"threads".equals(sysCode)){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentManager.comment(context, commentData.getArticleId(), commentData.getSysCode(), commentData.getCategoryId(), "", commentData, true, false,"");
                    }
                });
            }

        }

        if (showArticle) {
            mPraise.setVisibility(View.GONE);
            mPraiseNum.setVisibility(View.GONE);
        } else {
            mPraise.setVisibility(View.VISIBLE);
            mPraiseNum.setVisibility(View.VISIBLE);
            // A non-null record means this comment is already liked locally; the row is drawn as
            // liked and its like click listener is removed.
            final CommentPhraise commentPhraise = CommentManager.isPhraise(commentData.getId());
            if (commentPhraise != null) {
                mPraiseLayout.setEnabled(false);
                mPraise.setSelected(true);
                mPraiseNum.setTextColor(context.getResources().getColor(R.color.theme_color));
                // Shows the larger of the server count and the locally stored count: server 5 with
                // local 6 shows 6, server 7 with local 6 shows 7.
                if (commentData.getLikes() >= commentPhraise.getNum()) {
                    setPhraiseNum(commentData.getLikes(), mPraiseNum);
                } else {
                    setPhraiseNum(commentPhraise.getNum(), mPraiseNum);
                }
                setPraiseNumColor(context, mPraiseNum, true);
                mPraiseLayout.setClickable(true);
                mPraiseLayout.setOnClickListener(null);

            } else {
                setPhraiseNum(commentData.getLikes(), mPraiseNum);
                setPraiseNumColor(context, mPraiseNum, false);

                mPraiseLayout.setEnabled(true);
                mPraise.setSelected(false);
                mPraiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled at once so a second tap cannot send another like while the
                        // request runs; the count is raised by one on screen before the server
                        // answers.
                        mPraiseLayout.setEnabled(false);
                        setPhraiseNum(commentData.getLikes() + 1, mPraiseNum);
                        setPraiseNumColor(context, mPraiseNum, true);
                        CommentManager
                            .phraiseComment(context, commentData.getArticleId(), commentData.getId(),
                                commentData.getLikes() + 1,
                                new CommentManager.OnPhraiseCallBack() {
                                    @Override
                                    public void onSuccess(boolean like) {
                                        mPraise.setSelected(true);
                                    }

                                    @Override
                                    public void onFailed() {
                                        // A failed like re-enables the button so the user can tap
                                        // again.
                                        mPraiseLayout.setEnabled(true);
                                    }
                                });

                    }
                });
            }
        }

    }

    /**
     * Formats a like count: zero and negative values give empty text, 1 to 999999 show the number
     * itself, 1000000 to 99999999 show whole ten-thousands with the 万 suffix (2345678 becomes
     * "234万"), and 100000000 or more show a fixed label.
     */
    public static void setPhraiseNum(int num, TextView praise){
        String praiseContent = "";
        if (num == 0) {
            praiseContent = "";
        } else if (num >= 100000000) {
            praiseContent = "过亿";
        } else if (num >= 1000000) {
            praiseContent = num / 10000 + "万";
        } else if (num > 0) {
            praiseContent = num + "";
        }
        praise.setText(praiseContent);
    }

    /**
     * Liked counts use the theme color, all others a fixed gray.
     */
    private void setPraiseNumColor(Context context, TextView praise,boolean isClick){
        if (isClick) {
            praise.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            praise.setTextColor(Color.parseColor("#afafaf"));
        }

    }
}
