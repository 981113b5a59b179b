/*
 * Abstract per-feed strategy that a list adapter delegates to. Subclasses map an item to a
 * view-type integer, build the holder for that integer, and bind it. The host injects the recycler
 * view, fragment, category id, adapter and disposable list through setters into public fields that
 * subclasses may read. The animation and recycle hooks do nothing unless a subclass overrides
 * them.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseNewsListHelper {
    public RecyclerView recyclerView;
    public Fragment fragment;
    public String belongCategoryId;
    public BaseQuickAdapter adapter;
    /**
     * The setter stores the caller's list reference, so the helper and its owner share the same
     * list.
     */
    public List<Disposable> disposableList;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDisposable(List<Disposable> disposableList) {
        this.disposableList = disposableList;
    }

    /**
     * The viewType passed in is the value that type() returned for the item. Each subclass must
     * keep these two methods consistent.
     */
    public abstract BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext);

    /**
     * onlyWifi and imgmode are display settings passed on each bind. Subclasses choose whether to
     * push them onto the data.
     */
    public abstract void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean onlyWifi, boolean imgmode);

    public abstract int type(NewsData newsData);

    /**
     * Hooks with empty default bodies, which subclasses override when needed.
     */
    public void addAnimation(RecyclerView.ViewHolder holder) {

    }

    public void removeAnimation(RecyclerView.ViewHolder holder) {

    }

    public void onViewRecycled(@NonNull BaseViewHolder holder) {

    }
}
