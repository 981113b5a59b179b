/*
 * Shows a list of news items in dark-themed video rows, with one view type and one holder class
 * for every row. setNewsGroups replaces the rows and addMoreData appends them, both after
 * converting a NewsGroup through AdapterUtils; each call also stores the Page it is given, and
 * getMaxId reads that page's next token for the following request, or null before the first load.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeVideoDarkViewHolder;

import java.util.List;

/**
 * 视频列表,暗色模式
 */
public class VideoListAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {
    private RecyclerView recyclerView;
    private Context context;
    private Page page;

    public VideoListAdapter(Context _context) {
        super(null);
        this.context=_context;
    }

    public void setRecyclerView(RecyclerView _recyclerView) {
        this.recyclerView=_recyclerView;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int type) {
        // Parent and type are ignored; each holder is created from the stored context.
        return BaseTypeVideoDarkViewHolder.newInstance(context);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData item, int position) {
        // setRecyclerView must run before rows are bound, or holders receive null.
        holder.setRecycleView(recyclerView);
        holder.setView(item,position,context);
    }



    public void setNewsGroups(NewsGroup newsGroup, Page _page){
        this.page=_page;
        List<NewsData> newDatas=AdapterUtils.convertData(mContext,newsGroup,false);
        setNewData(newDatas);
    }

    public void addMoreData(NewsGroup newsGroup, Page _page){
        this.page=_page;
        List<NewsData> newDatas=AdapterUtils.convertData(mContext,newsGroup,false);
        addData(newDatas);
    }

    /**
     * 分页使用
     */
    public String getMaxId(){
        if(page!= null)return page.getNext();
        return null;
    }
    @Override
    protected int getDefItemViewType(int position) {
        // A single type, 0, for all rows matches the single holder class above.
        return 0;
    }
}
