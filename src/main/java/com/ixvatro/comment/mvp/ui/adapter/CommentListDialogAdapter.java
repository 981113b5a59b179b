/*
 * Binds comment data to CommentListDialogHolder rows with a single view type and keeps the last
 * page for paging, in the same way as CommentAdapter. setData replaces the items and addMoreData
 * appends them; both store the given page so getMaxId can return its next cursor.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.List;

public class CommentListDialogAdapter extends BaseQuickAdapter<CommentData, CommentListDialogHolder> {

    private Context     context;
    /**
     * False unless setShowArticle is called; handed to every holder on bind.
     */
    private boolean     showArticle;
    private String sysCode;
    private Page page;

    public CommentListDialogAdapter(Context context, @Nullable List<CommentData> data, String sysCode) {
        super(data);
        this.context = context;
    }

    public void setShowArticle(boolean showArticle) {
        this.showArticle = showArticle;
    }

    @Override
    protected CommentListDialogHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the sysCode field as it stands when the row is created.
        return CommentListDialogHolder.newInstance(context,parent,sysCode);
    }

    @Override
    protected void onBindDefViewHolder(CommentListDialogHolder helper, CommentData commentData, int position) {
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
     * Returns an empty string until a page is stored, then that page's next cursor; storing a null
     * page through setData or addMoreData brings back the empty string.
     */
    public String getMaxId() {
        if (this.page != null) {
            return this.page.getNext();
        } else {
            return "";
        }
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }
}
