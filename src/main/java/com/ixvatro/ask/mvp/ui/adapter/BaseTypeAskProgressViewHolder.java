/*
 * Shows one progress entry's name and its two counts, and opens the reply list scoped to that
 * entry when the row is tapped. initView binds the text views through bindViews, and setView fills
 * them and replaces the row's click handler on each bind.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;

/**
 * 办理进程
 */
public class BaseTypeAskProgressViewHolder extends BaseViewHolder<AskProgressData> {

    public static final int LAYOUT_ID = R.layout.ask_item_progess;

    private TextView mName;
    private TextView mCheck;
    private TextView mMsgCount;
    private TextView mReplyCount;

    private BaseTypeAskProgressViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Must run before setView, because setView writes to these fields without null checks.
     */
    private void bindViews(){
        mName = findViewById(R.id.name);
        mCheck = findViewById(R.id.check);
        mMsgCount = findViewById(R.id.msgCount);
        mReplyCount = findViewById(R.id.replyCount);
    }

    public static BaseTypeAskProgressViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeAskProgressViewHolder(getLayoutView(context,parent,LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        bindViews();
    }

    @Override
    public void setView(AskProgressData askProgressData, int pos, Context context) {
        mName.setText(askProgressData.getName());
        mMsgCount.setText(askProgressData.getThreadsTotal());
        mReplyCount.setText(askProgressData.getAsTotal());
        // Replaced on every bind so that the handler captures the item just bound, not one from an
        // earlier use of this recycled row.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // Unlike the multi-reply row, this passes showSelector and isMessage as true, plus
                // the entry's id and its name as title, so the reply list opens scoped to this
                // entry.
                bundle.putBoolean("showSelector", true);
                bundle.putBoolean("isMessage", true);
                bundle.putString("id", askProgressData.getId());
                bundle.putString("title", askProgressData.getName());
                RouterHelper.open(context, "/ask/reply_list", bundle);
            }
        });
    }

}
