/*
 * Lists progress entries with a single row type, each row drawn by BaseTypeAskProgressViewHolder.
 * Pages of data arrive through setNewData or addData together with a Page, and the last Page given
 * is kept so getNexId can tell the caller which page to request next.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public class AskProgressAdapter extends BaseQuickAdapter<AskProgressData, BaseTypeAskProgressViewHolder> {

    private Context mContext;
    private Page page;

    public AskProgressAdapter(Context context) {
        // Passes null so the adapter starts with no rows until setNewData is called.
        super(null);
        this.mContext = context;
    }

    @Override
    protected BaseTypeAskProgressViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAskProgressViewHolder.newInstance(mContext,parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeAskProgressViewHolder holder, AskProgressData item, int position) {
        holder.setView(item, position,mContext);
    }

    public void setNewData(@Nullable List<AskProgressData> data, Page page) {
        super.setNewData(data);
        // The page is replaced after the rows, so it always matches the most recent load or
        // append.
        this.page = page;
    }

    public void addData(@NonNull Collection<? extends AskProgressData> newData, Page page) {
        super.addData(newData);
        this.page = page;
    }

    public String getNexId() {
        // Returns an empty string before any page has been stored.
        if (page != null) {
            return page.getNext();
        }
        return "";
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row uses view type 0, so onCreateDefViewHolder always builds the same holder.
        return 0;
    }
}
