/*
 * Renders one question together with its answer: the asker's nickname, subject and time, the
 * answering organisation's name, the reply text and reply time, and a status icon. setView fills
 * every field on each bind and sets the visibility of the status icon and the reply block from the
 * item's values, so a recycled row never keeps the previous item's visibility. Tapping the row
 * passes the item's id, type, system code and share URL to DispatchContentHelper.openDetail.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

/**
 * 政府信、回复
 */
public class BaseTypeAskReplyViewHolder extends BaseViewHolder<AskNewsData> {

    public static final int LAYOUT_ID = R.layout.ask_item_reply;

    private RoundImageView mAvatar;
    private ImageView mAskStatus;
    private TextView mNickName;
    private TextView mContent;
    private RelativeLayout mReplayLay;
    private TextView mReplyName;
    private TextView mReplyContent;
    private TextView mTime;
    private TextView mReplyTime;

    /**
     * Called from initView; the fields stay null until then.
     */
    private void bindViews(){
        mAvatar = findViewById(R.id.avatar);
        mAskStatus = findViewById(R.id.askStatus);
        mNickName = findViewById(R.id.nickName);
        mContent = findViewById(R.id.content);
        mReplayLay = findViewById(R.id.replayLay);
        mReplyName = findViewById(R.id.replyName);
        mReplyContent = findViewById(R.id.replyContent);
        mTime = findViewById(R.id.time);
        mReplyTime = findViewById(R.id.replyTime);
    }

    private BaseTypeAskReplyViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskReplyViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeAskReplyViewHolder(getLayoutView(context,parent,LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        bindViews();
    }

    @Override
    public void setView(AskNewsData askNewsData, int pos, Context context) {
        mNickName.setText(askNewsData.getNickName());
        mContent.setText(askNewsData.getSubject());
        mReplyName.setText(askNewsData.getAsOrgName());
        mReplyContent.setText(askNewsData.getAsContent());
        mTime.setText(askNewsData.getQuestionTime());
        mReplyTime.setText(askNewsData.getAsDateline());
        // Only a handle state of exactly 1 shows the status icon; any other value, such as 0 or 2,
        // hides it.
        if (1 == askNewsData.getHandleState()) {
            mAskStatus.setVisibility(View.VISIBLE);
        } else {
            mAskStatus.setVisibility(View.GONE);
        }

        // The whole reply block is hidden when the reply content is null or empty, even if an
        // organisation name or reply time is present.
        if (TextUtils.isEmpty(askNewsData.getAsContent())){
            mReplayLay.setVisibility(View.GONE);
        }else{
            mReplayLay.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DispatchContentHelper.openDetail(context, askNewsData.getId(), askNewsData.getType(), askNewsData.getSysCode(), "", askNewsData.getShareUrl(), null);
            }
        });
    }

}
