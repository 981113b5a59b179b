/*
 * Feeds comment data to BaseCommentViewHolder rows with one view type, and keeps the paging info
 * from the last loaded page so callers can ask for the next one. setData replaces the list and
 * addMoreData appends to it; both overwrite the stored page.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseCommentViewHolder> {

    private Context     context;
    /**
     * False unless setShowArticle is called; it switches every row between the article-link and
     * like-button layouts on its next bind.
     */
    private boolean     showArticle;
    private String sysCode;
    private Page page;

    public CommentAdapter(Context context,@Nullable List<CommentData> data,String sysCode) {
        super(data);
        this.context = context;
        this.sysCode = sysCode;
    }

    public void setShowArticle(boolean showArticle) {
        this.showArticle = showArticle;
    }

    @Override
    protected BaseCommentViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseCommentViewHolder.newInstance(context,parent,sysCode);
    }

    @Override
    protected void onBindDefViewHolder(BaseCommentViewHolder helper, CommentData commentData, int position) {
        helper.setView(context,commentData,showArticle);
    }

    public void setData(List<CommentData> data, Page page) {
        this.setNewData(data);
        this.page = page;
    }

    public void addMoreData(List<CommentData> data, Page page) {
        this.addData(data);
        this.page = page;
    }

    /**
     * Returns the stored page's next cursor, or an empty string before any page is stored;
     * CommentListActivity sends an empty value to get the first page.
     */
    public String getMaxId() {
        if (this.page != null) {
            return this.page.getNext();
        } else {
            return "";
        }
    }

    /**
     * Only rows created afterwards see the new value, since each holder copies sysCode when it is
     * built.
     */
    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }
}
