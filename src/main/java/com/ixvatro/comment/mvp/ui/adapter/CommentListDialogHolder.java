/*
 * Binds one comment record to a row of the comment list dialog: the avatar, user name, relative
 * time, text, like count and, when the comment has a parent, a quoted block with the parent's
 * name, text and time. newInstance inflates the row layout and the constructor looks up its child
 * views once, so setView can be called again each time the holder is reused. Tapping the row hands
 * the comment to CommentManager.comment. Tapping the like label sends a like through
 * CommentManager.phraiseComment and updates the label from the callback.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;

public class CommentListDialogHolder extends BaseViewHolder {

    private final TextView mTvUser;
    private final TextView mTvDes;
    private final TextView mTvUserReply;
    private final TextView mTvTimeReply;
    private final TextView mTvDesReply;
    private final TextView mTvTime;
    private final RoundImageView mRiDialogHead;
    private final TextView mTvDialogFabulous;
    private final TextView mTvDialogComment;
    private final RelativeLayout mRlReply;

    /**
     * Child views are looked up once here and kept in final fields; the from argument is not
     * stored.
     */
    public CommentListDialogHolder(View view, String from) {
        super(view);
        mRiDialogHead = view.findViewById(R.id.ri_dialog_head);
        mTvUser = view.findViewById(R.id.tv_user);
        mTvDes = view.findViewById(R.id.tv_des);
        mTvUserReply = view.findViewById(R.id.tv_user_reply);
        mTvTimeReply = view.findViewById(R.id.tv_time_reply);
        mTvDesReply = view.findViewById(R.id.tv_des_reply);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvDialogFabulous = view.findViewById(R.id.tv_dialog_fabulous);
        mTvDialogComment = view.findViewById(R.id.tv_dialog_comment);
        mRlReply = view.findViewById(R.id.rl_reply);
    }

    public static CommentListDialogHolder newInstance(Context context, ViewGroup viewGroup, String from) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog_item, viewGroup, false);
        CommentListDialogHolder holder = new CommentListDialogHolder(view, from);
        return holder;
    }

    public void setView(Context context, CommentData pageListBean, boolean longClick) {
        ImageUtils.loadImage(context, mRiDialogHead, pageListBean.getUserIcon(), R.drawable.mine_avatar,
                false, true);
        mTvUser.setText(pageListBean.getUserName() + "");
        mTvTime.setText(TimeUtils.getNewsTime(pageListBean.getDate()));
        mTvDes.setText(pageListBean.getContent());
        setPhraiseNum(pageListBean.getLikes(), mTvDialogFabulous);

        // 显示引用评论
        if (pageListBean.getParent() != null) {
            mRlReply.setVisibility(View.VISIBLE);
            CommentData parent = pageListBean.getParent();
            mTvUserReply.setText(parent.getUserName());
            mTvDesReply.setText(parent.getContent());
            mTvTimeReply.setText(TimeUtils.getNewsTime(parent.getDate()));
        } else {
            mRlReply.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentManager.comment(context, pageListBean.getArticleId(),
                        pageListBean.getSysCode(),
                        pageListBean.getCategoryId(),
                        "", pageListBean, true, false, "");
            }
        });
        // A non-null result from isPhraise is treated as already liked, so the label is selected
        // and disabled. The else branch resets selected, enabled and colour, which a recycled row
        // may still carry from another comment.
        if (CommentManager.isPhraise(pageListBean.getId()) != null) {
            mTvDialogFabulous.setSelected(true);
            mTvDialogFabulous.setEnabled(false);
            setPraiseNumColor(context, mTvDialogFabulous, true);
        } else {
            mTvDialogFabulous.setSelected(false);
            mTvDialogFabulous.setEnabled(true);
            setPraiseNumColor(context, mTvDialogFabulous, false);
            mTvDialogFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling before the request stops a second tap from sending a duplicate
                    // like; only onFailed enables it again.
                    mTvDialogFabulous.setEnabled(false);
                    // nums is the count after this like: a comment with 41 likes sends 42.
                    int nums = pageListBean.getLikes() + 1;
                    CommentManager.phraiseComment(context, pageListBean.getArticleId(),
                            pageListBean.getId(), nums,
                            new CommentManager.OnPhraiseCallBack() {
                                @Override
                                public void onSuccess(boolean isSuccess) {
                                    setPhraiseNum(pageListBean.getLikes() + 1,
                                            mTvDialogFabulous);
                                    setPraiseNumColor(context, mTvDialogFabulous, true);
                                    mTvDialogFabulous.setSelected(true);
                                }

                                @Override
                                public void onFailed() {
                                    mTvDialogFabulous.setEnabled(true);
                                }
                            });
                }

            });
        }
    }

    /**
     * Formats a like count for display. Zero gives a single space, 100000000 or more gives "过亿",
     * 1000000 or more gives whole units of ten thousand with "万" (2345678 / 10000 = 234, shown as
     * "234万"), and 1 to 999999 is shown as is. A negative count gives an empty string.
     */
    public static void setPhraiseNum(int like, TextView textView) {
        String num = "";
        if (like == 0) {
            num = " ";
        } else if (like >= 100000000) {
            num = "过亿";
        } else if (like >= 1000000) {
            num = like / 10000 + "万";
        } else if (like > 0) {
            num = like + "";
        }
        textView.setText(num);
    }

    /**
     * A liked label uses the theme colour resource and an unliked one a fixed grey.
     */
    private void setPraiseNumColor(Context context, TextView textview, boolean isPraised) {
        if (isPraised) {
            textview.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            textview.setTextColor(Color.parseColor("#afafaf"));
        }
    }

}
