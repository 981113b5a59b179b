/*
 * Wraps a RecyclerView row so that each child view is looked up once by id and kept in a
 * SparseArray, and chained setters write text, images, colours, visibility and listeners through
 * that cache. addOnClickListener records child ids and wires each one to the adapter's child-click
 * listener. That listener and the adapter reference are read only when a click happens, so they
 * can be set after the ids are registered. Clicks report the layout position minus the adapter's
 * header count.
 */
package com.ixvatro.commonview.widget.recycler.basequick;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/**
 * Row holder used by {@link BaseQuickAdapter}: caches child views by id and knows the adapter that
 * created it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * A null lookup result is put here too, but a null entry reads the same as no entry, so an id
     * missing from itemView is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Holds ids in the order they were first registered; registering an id again stores it only
     * once.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    /**
     * Null until setAdapter is called; the click handlers read it at click time, not when they are
     * created.
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /** Finds a child view by id, caching the result. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        // The cast is unchecked, so asking for a TextView on an id that holds some other view
        // fails with ClassCastException at the caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // getView returns null for an id that is not under itemView, so this setter and the ones
        // below throw NullPointerException for such an id.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** VISIBLE when true, INVISIBLE when false. */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        // INVISIBLE keeps the view's space in the layout; setGone uses GONE, which gives that
        // space up.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** VISIBLE when true, GONE when false. */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Routes clicks on these child views to the adapter's OnItemChildClickListener, with the data
     * position (header row excluded).
     */
    public BaseViewHolder addOnClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            // The id is recorded before the lookup, so it stays in getChildClickViewIds even when
            // no view has that id.
            childClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            // Replaces any listener set earlier on this child, including one set through
            // setOnClickListener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                        return;
                    }
                    // Example: with one header, a click in the row at layout position 3 reports
                    // data position 2; inside the header row the result is -1 and the click is
                    // dropped.
                    int position = getLayoutPosition() - adapter.getHeaderLayoutCount();
                    if (position >= 0) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                    }
                }
            });
        }
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        // Returns the field itself, so changes the caller makes to the set are seen by this
        // holder.
        return childClickViewIds;
    }

    /** The adapter that created this holder; null until then. */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Package-private, so only classes in this package can attach the adapter.
     */
    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
}
