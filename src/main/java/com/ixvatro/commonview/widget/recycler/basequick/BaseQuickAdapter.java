/*
 * Maps adapter positions onto a header row, the data rows and a footer row. While the data list is
 * empty and an empty view is set and in use, they map instead onto the empty view, plus the header
 * and footer when those are enabled. getItemCount, getItemViewType and onCreateViewHolder all
 * follow this one layout, and every notify call shifts data positions by getHeaderLayoutCount. The
 * header, footer and empty rows are single container views reused as item views. Binding the last
 * data row starts a load-more request, and mLoading blocks further requests until it is cleared.
 */
package com.ixvatro.commonview.widget.recycler.basequick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a data list, with one optional header row and one optional footer row
 * (each a LinearLayout holding the added views) and an optional empty view shown while the list is
 * empty. Subclasses pick the type with {@link #getDefItemViewType(int)}, create rows with
 * {@link #onCreateDefViewHolder(ViewGroup, int)} and bind them with
 * {@link #onBindDefViewHolder(BaseViewHolder, Object, int)}; positions handed to these and to the
 * listeners are data positions (header row excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * These are reserved view types. getDefItemViewType must not return these values, or data rows
     * would be built and bound as header, footer or empty rows.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * Taken from the list on attach and replaced by every onCreateViewHolder.
     */
    protected Context mContext;
    /**
     * 0 when built with the data-only constructor; the default onCreateDefViewHolder then has no
     * layout to inflate.
     */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null, because the constructors and setNewData replace null with a new list. The given
     * list is used as it is, so changes made from outside show only after a notify.
     */
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * A layout waiting to be inflated once a RecyclerView is known; 0 means none is pending.
     */
    private int mPendingEmptyLayoutResId;
    /**
     * When off, an empty list shows no rows at all instead of the empty view.
     */
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private boolean mLoadMoreEnable;
    /**
     * True from a load-more request until loadMoreComplete, loadMoreEnd, setNewData or
     * setEnableLoadMore(false); while set, no new request is made.
     */
    private boolean mLoading;
    private RequestLoadMoreListener mRequestLoadMoreListener;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    // ---------------------------------------------------------------- binding to a list

    /** Sets this adapter on the list and remembers the list. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Stored before setAdapter, so onAttachedToRecyclerView keeps this list, and
        // setEmptyView(int) can inflate at once from now on.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A list stored by bindToRecyclerView is kept. Otherwise the first list this adapter
        // attaches to becomes the one used for load-more posts and empty-view inflation.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        if (mPendingEmptyLayoutResId != 0) {
            // The pending id is cleared before inflating, and setEmptyView(View) clears it too, so
            // it is inflated only once.
            int layoutResId = mPendingEmptyLayoutResId;
            mPendingEmptyLayoutResId = 0;
            setEmptyView(layoutResId, recyclerView);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is wrapped only when a GridLayoutManager is already set at attach; a layout
        // manager set later keeps its own lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, footer and empty rows span all columns; data rows keep the previous
                    // lookup's answer. Example: with spanCount 2 and a header, position 0 spans 2
                    // and later positions ask the old lookup. The old lookup gets adapter
                    // positions, header included.
                    if (isFixedViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }

    // ---------------------------------------------------------------- data

    /** Replaces the list (a null list becomes empty) and rebinds everything. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // A new list ends any pending load-more request, so binding its last row can request
        // again.
        mLoading = false;
        notifyDataSetChanged();
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when out of range. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void addData(@NonNull T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, @NonNull T data) {
        // Emptiness is checked before adding, since the insert changes it.
        boolean wasEmpty = mData.isEmpty();
        mData.add(position, data);
        notifyInserted(wasEmpty, position, 1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        addData(mData.size(), newData);
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, newData);
        notifyInserted(wasEmpty, position, newData.size());
    }

    private void notifyInserted(boolean wasEmpty, int position, int count) {
        // Going from empty to non-empty swaps the empty view for rows, which needs a full rebind.
        if (wasEmpty) {
            // The empty view's single row is replaced by data rows, so a range insert would not
            // match the old row count.
            notifyDataSetChanged();
        } else {
            // A data position becomes an adapter position by adding the header row, if there is
            // one.
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    /** Replaces the item at a data position. */
    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        // Only that row is rebound, at its adapter position.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        mData.remove(position);
        // Removing the last item may bring up the empty view, so everything is rebound.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Rows after the removed one are refreshed so they rebind with their new data positions.
        // Example: 5 items with a header; removing data position 1 leaves 4, so the row at adapter
        // position 2 is removed and 3 rows from 2 onward are refreshed.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ---------------------------------------------------------------- counts and types

    @Override
    public int getItemCount() {
        // Example: with the empty view shown, the header kept and the footer not, the count is 2
        // (header and empty).
        if (getEmptyViewCount() == 1) {
            int count = 1;
            // Header and footer views count here only when they exist and are enabled for the
            // empty state.
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                count++;
            }
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) {
                count++;
            }
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            // Positions are fixed while the empty view shows: the header, if kept, is at 0, the
            // empty view comes next, and the footer comes last. Example: with no header and a
            // footer, 0 is empty and 1 is footer.
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            if (position == 1) {
                return header ? EMPTY_VIEW : FOOTER_VIEW;
            }
            return FOOTER_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        // adjPosition is the data position handed to the subclass.
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return FOOTER_VIEW;
    }

    /** View type of the item at a data position; 0 by default. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Types that take a whole row in grid layouts: header, footer and empty view. */
    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW;
    }

    // ---------------------------------------------------------------- holders

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are refreshed from the parent on every creation.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // One container view serves every holder of its type; detach takes it off its
                // earlier parent so it can become this holder's item view.
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    /** Creates a data row; by default inflates the layout given to the constructor. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * A holder with no behaviour of its own, used for the header, footer and empty rows. It is a
     * typed holder too, so adapters whose K is the typed holder receive a K here.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The holder is a typed BaseViewHolder with empty hooks, cast to K so it fits adapters of
        // either holder type.
        return (K) new com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder<Object>(view) {
            @Override
            public void initView(View v) {
            }

            @Override
            public void setView(Object data, int position, Context context) {
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                // Fixed rows have no per-position data, so there is nothing to bind.
                return;
            default:
                int dataPosition = position - getHeaderLayoutCount();
                if (mOnItemClickListener != null) {
                    // Set before binding, so a row that sets its own click listener keeps it.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int p = holder.getLayoutPosition() - getHeaderLayoutCount();
                            // Negative positions (for example NO_POSITION less the header) are
                            // dropped, and a listener cleared since binding is not called.
                            if (p >= 0 && mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, p);
                            }
                        }
                    });
                }
                onBindDefViewHolder(holder, mData.get(dataPosition), dataPosition);
                // Runs after binding, so a load-more request follows the last row's bind.
                autoLoadMore(dataPosition);
        }
    }

    /** Binds a data row; by default calls {@link #convert(BaseViewHolder, Object)}. */
    protected void onBindDefViewHolder(K holder, T item, int position) {
        convert(holder, item);
    }

    /** Binding hook for adapters that use the constructor's layout; does nothing by default. */
    protected void convert(K helper, T item) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Staggered grids take full span only from the item's layout params, so fixed rows get it
        // here; grid layouts get it from the span lookup set at attach.
        if (isFixedViewType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
        // This matches !isFixedViewType unless a subclass overrides that method.
        if (type != HEADER_VIEW && type != FOOTER_VIEW && type != EMPTY_VIEW) {
            addAnimation(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull K holder) {
        super.onViewDetachedFromWindow(holder);
        int type = holder.getItemViewType();
        if (type != HEADER_VIEW && type != FOOTER_VIEW && type != EMPTY_VIEW) {
            removeAnimation(holder);
        }
    }

    /** Called when a data row is attached to the window; does nothing by default. */
    public void addAnimation(RecyclerView.ViewHolder holder) {
    }

    /** Called when a data row is detached from the window; does nothing by default. */
    public void removeAnimation(RecyclerView.ViewHolder holder) {
    }

    // ---------------------------------------------------------------- header and footer

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    /** Adds a view to the header row at index (-1 for the end); returns the index used. */
    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            // The header row is created on first use, with the first header view's context.
            mHeaderLayout = newRowLayout(header.getContext());
        }
        return addToLayout(mHeaderLayout, header, index);
    }

    /** Replaces the first header view, or adds it when there is none. */
    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    public int setHeaderView(View header, int index) {
        // An index at or past the current view count falls back to adding. addToLayout then clamps
        // it, so with 2 views, setHeaderView(v, 5) adds v at index 2 and returns 2.
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(header, index);
        }
        mHeaderLayout.removeViewAt(index);
        return addToLayout(mHeaderLayout, header, index);
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        return addToLayout(mFooterLayout, footer, index);
    }

    /** Replaces the first footer view, or adds it when there is none. */
    public int setFooterView(View footer) {
        return setFooterView(footer, 0);
    }

    public int setFooterView(View footer, int index) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() <= index) {
            return addFooterView(footer, index);
        }
        mFooterLayout.removeViewAt(index);
        return addToLayout(mFooterLayout, footer, index);
    }

    public void removeHeaderView(View header) {
        // Only a view that is a direct child of the header row is removed; any other view is
        // ignored without a notify.
        if (mHeaderLayout != null && header != null && header.getParent() == mHeaderLayout) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout != null && footer != null && footer.getParent() == mFooterLayout) {
            mFooterLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        // A non-zero count also guarantees mHeaderLayout exists.
        if (getHeaderLayoutCount() != 0) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() != 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 1 when the header row holds at least one view, else 0. */
    public int getHeaderLayoutCount() {
        // This counts the row, not its views: three header views still take one adapter position.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** 1 when the footer row holds at least one view, else 0. */
    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView layout params let the row serve directly as a full-width item view.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int addToLayout(LinearLayout layout, View child, int index) {
        // A view can have only one parent, and addView throws for a child that still has one.
        detach(child);
        int count = layout.getChildCount();
        // -1 and any out-of-range index mean the end.
        if (index < 0 || index > count) {
            index = count;
        }
        layout.addView(child, index);
        // A full rebind is needed because the header or footer row may have just appeared.
        notifyDataSetChanged();
        return index;
    }

    // ---------------------------------------------------------------- empty view

    /** Shows this view in place of the rows while the data list is empty. */
    public void setEmptyView(View emptyView) {
        mPendingEmptyLayoutResId = 0;
        if (mEmptyLayout == null) {
            // The frame is created once and sized from the first empty view's own params, or
            // MATCH_PARENT both ways when it has none. Later empty views replace the content but
            // keep that size.
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                lp.width = given.width;
                lp.height = given.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        // Setting a view turns the empty view back on, even after isUseEmpty(false).
        mIsUseEmpty = true;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout as the empty view against the bound list; before a list is bound or
     * attached, inflation waits until the adapter is attached.
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        if (mRecyclerView != null) {
            setEmptyView(layoutResId, mRecyclerView);
        } else {
            mPendingEmptyLayoutResId = layoutResId;
        }
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        // Inflating against the parent without attaching keeps the root's XML size, which the
        // frame copies.
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    /** Whether the header row stays visible while the empty view shows. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        notifyDataSetChanged();
    }

    /** 1 while the empty view is shown (set, in use, and no data), else 0. */
    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) {
            return 0;
        }
        // Even with an empty view set and in use, it shows only while there is no data.
        return mData.isEmpty() ? 1 : 0;
    }

    // ---------------------------------------------------------------- load more

    /** Asks the listener for more when the last data row is bound, while load more is enabled. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        // Setting a listener also turns load more on.
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        // Disabling also clears mLoading, so turning load more back on can request at once.
        if (!enable) {
            mLoading = false;
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The requested page has arrived; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /** No more pages: turns load more off. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnable = false;
    }

    private void autoLoadMore(int dataPosition) {
        // Example: with 20 items, binding data position 19 makes one request; later binds of 19
        // are skipped until loadMoreComplete. An empty list binds no data rows, so it never
        // requests.
        if (!mLoadMoreEnable || mLoading || mRequestLoadMoreListener == null
                || dataPosition != mData.size() - 1) {
            return;
        }
        mLoading = true;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        // Posted so the adapter is not changed while RecyclerView is still binding.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            // With no known list, the request runs synchronously inside binding.
            request.run();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }
}
