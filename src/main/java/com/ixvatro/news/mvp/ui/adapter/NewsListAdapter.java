/*
 * Feeds news items into a RecyclerView and hands all per-type work to a swappable list helper,
 * which picks each item's view type, builds and binds the matching holder, and starts or stops
 * per-holder loops. Data arrives as a NewsGroup plus a Page and is converted by AdapterUtils. It
 * then either replaces or extends the list, and the last Page is kept so getMaxId can return the
 * next-page cursor. Two display flags, image mode and Wi-Fi-only image loading, are read from the
 * router at construction. While the adapter is attached, EventBus events update them, and each
 * update rebinds every row.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: 新闻列表的基础适配器
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {
    protected Context mContext;
    private BaseNewsListHelper newsListHelper;
    private boolean imageMode = true;
    private boolean isOnlyWifi = false;
    private Page page;
    private RecyclerView mList;

    public NewsListAdapter(Context context) {
        // Layout 0 and no initial data are passed because holders are built by the helper in
        // onCreateDefViewHolder, not from a single layout.
        super(0, null);
        mContext = context;
        newsListHelper = new NewsListHelper();
        // Both router results are unboxed to boolean, so the called methods must return a Boolean
        // here.
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(mContext, "isWifiLoadImageEnable", null);
        imageMode = (boolean) RouterDataManager.doMineMethod(mContext, "getImageMode", null);
    }

    //在不同的栏目中可以设置自己不同的NewsListHelper
    public void setNewsListHelper(BaseNewsListHelper newsListHelper) {
        this.newsListHelper = newsListHelper;
        // A newly set helper has neither the list nor the adapter, so both are pushed again. mList
        // is null until setList has run, and setList then syncs whichever helper is current.
        this.newsListHelper.setRecyclerView(mList);
        this.newsListHelper.setAdapter(this);
    }

    //获取当前adapter 的data数据
    public List<NewsData> getNewsGroups() {
        return mData;
    }

    //给adapter数据赋值。一般是初始化的时候，或者切换完栏目的时候用
    public void setNewsGroups(@NonNull NewsGroup newsGroup, Page page) {
        // Kept for getMaxId, so the page always describes the most recent load.
        this.page = page;
        //对数据进行过筛选的转换
        List<NewsData> newsData = AdapterUtils.convertData(mContext, newsGroup, false);

        setNewData(newsData);
    }

    //设置列表，并同步给helper
    public void setList(RecyclerView list) {
        mList = list;
        newsListHelper.setRecyclerView(list);
        newsListHelper.setAdapter(this);
    }

    //给helper设置rxJava 的生命周期管理
    public void setDisposable(List<Disposable> disposableList) {
        newsListHelper.setDisposable(disposableList);
    }

    public void setFragment(Fragment fragment) {
        newsListHelper.setFragment(fragment);
    }

    public void setBelongCategoryId(String categoryId) {
        newsListHelper.setBelongCategoryId(categoryId);
    }

    //给adapter的mData进行添加，加载更多
    public void addMoreData(@NonNull NewsGroup newsGroup, Page page) {
        this.page = page;

        //对数据进行过筛选的转换
        List<NewsData> newsData = AdapterUtils.convertData(mContext, newsGroup, false);

        addData(newsData);
    }

    //获取分页中的next 给加载更多用的
    public String getMaxId() {
        // Null before any page was given, or when the last Page passed in was null.
        if (page != null) {
            return page.getNext();
        }
        return null;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return newsListHelper.type(mData.get(position));
    }

    @Nullable
    @Override
    public NewsData getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return newsListHelper.createViewHolder(viewType, parent, mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData newsData, int position) {
        newsListHelper.onBindViewHolder(holder, position, newsData, mContext, isOnlyWifi, imageMode);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered only while attached and unregistered on detach, so the two tag handlers below
        // fire only for an attached list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    //阅读模式出来的时候
    @Subscriber(tag = "tag_image_mode")
    public void readMode(Object object) {
        imageMode = (boolean) object;
        // The flags are passed into every bind, so a full rebind is needed for already visible
        // rows to show the new mode.
        notifyDataSetChanged();
    }

    //wifi模式
    @Subscriber(tag = "tag_only_wifi")
    public void onlyWifi(Object object) {
        isOnlyWifi = (boolean) object;
        notifyDataSetChanged();
    }


    @Override
    public void addAnimation(RecyclerView.ViewHolder holder) {
        super.addAnimation(holder);
        if (newsListHelper != null) {
            newsListHelper.addAnimation(holder);
        }
    }

    @Override
    public void removeAnimation(RecyclerView.ViewHolder holder) {
        super.removeAnimation(holder);
        if (newsListHelper != null) {
            newsListHelper.removeAnimation(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder run its own cleanup when RecyclerView recycles it.
        holder.onViewRecycled(holder);
    }
}
