/*
 * Lists reply entries with one row type drawn by BaseTypeAskReplyViewHolder. Each load or append
 * passes a Page that is kept, and getNexId reads the next-page id from it for the caller's next
 * request.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public class AskReplyAdapter extends BaseQuickAdapter<AskNewsData, BaseTypeAskReplyViewHolder> {
    private Context mContext;
    private Page page;
    public AskReplyAdapter(Context context) {
        // Null data means the list starts empty.
        super(null);
        this.mContext = context;
    }

    @Override
    protected BaseTypeAskReplyViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAskReplyViewHolder.newInstance(mContext,parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeAskReplyViewHolder holder, AskNewsData item, int position) {
        holder.setView(item, position,mContext);
    }

    public void setNewData(@Nullable List<AskNewsData> data, Page page) {
        super.setNewData(data);
        // Storing the page after the data keeps getNexId tied to the latest batch shown.
        this.page = page;
    }

    public void addData(@NonNull Collection<? extends AskNewsData> newData, Page page) {
        super.addData(newData);
        this.page = page;
    }

    public String getNexId() {
        // Before any page is stored this falls back to "1" rather than an empty string.
        if (page != null) {
            return page.getNext();
        }
        return "1";
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A single view type 0 for all rows.
        return 0;
    }
}
