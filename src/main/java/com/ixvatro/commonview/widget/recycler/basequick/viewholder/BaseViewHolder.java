/*
 * Adds a typed binding contract on top of the cached-view row holder. Subclasses find their child
 * views in initView, which the constructor calls, and fill them for each item in setView. The
 * fragment, category id and RecyclerView are plain fields that the holder never sets itself;
 * callers must set them before binding, and they stay null otherwise. Static helpers inflate a row
 * layout, either with or without the parent's layout params.
 */
package com.ixvatro.commonview.widget.recycler.basequick.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed row holder: the constructor calls {@link #initView(View)} once, and the list binds rows
 * through {@link #setView(Object, int, Context)}. Fragment, category id and list are handed in by
 * the list helpers before binding.
 */
public abstract class BaseViewHolder<T> extends com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder {

    /**
     * Protected so that subclasses can read it directly inside setView.
     */
    protected Fragment fragment;
    protected String belongCategoryId;
    protected RecyclerView recycleView;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // initView runs before this subclass's own field initializers. A subclass field that is
        // assigned in initView and also has an initializer in its declaration is overwritten once
        // initView returns.
        initView(itemView);
    }

    /** Inflates a row with no parent, so the layout's root params are dropped. */
    public static View getLayoutView(Context context, @LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** Inflates a row against parent (not attached), keeping the root layout params. */
    public static View getLayoutView(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        // Unlike getView, this has no cache: each call searches itemView again. The cast is
        // unchecked.
        return (V) itemView.findViewById(id);
    }

    /** Looks up the child views; called from the constructor. */
    public abstract void initView(View view);

    /** Binds one item at its data position. */
    public abstract void setView(T data, int position, Context context);

    /** Called by adapters when RecyclerView recycles this row; does nothing by default. */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public String getBelongCategoryId() {
        return belongCategoryId;
    }

    public void setRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
    }

    public RecyclerView getRecycleView() {
        return recycleView;
    }
}
