/*
 * Fills the layout from a TagAdapter in changeAdapter, which runs on setAdapter and again on every
 * TagAdapter.setData. Each run removes the old views and clears the selection first. A tag's click
 * handler flips its position in mSelected and the view's selected state. It then gives the select
 * listener a copy of the set and, after that, notifies the click listener.
 */
package com.ixvatro.commonview.widget.flow_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled by a TagAdapter: a tap on a tag reports its position to the click listener
 * and toggles it in the selected set reported to the select listener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    /**
     * Holds adapter positions; because changeAdapter clears it, a selection never outlasts a data
     * change.
     */
    private final Set<Integer> mSelected = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /** A click listener that ignores a tap coming too soon after the last one. */
    public abstract static class OnNoDoubleTagClickListener implements OnTagClickListener {
        private final NoDoubleClickListener mFilter = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the position and parent that the enclosing onTagClick stored just before
                // passing the tap to the filter.
                handled = OnNoDoubleTagClickListener.this.onNoDoubleClick(v, position, parent);
            }
        };
        private int position;
        private FlowLayout parent;
        private boolean handled;

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            this.position = position;
            this.parent = parent;
            // If the filter does not call onNoDoubleClick during this call, handled stays false
            // and the tap is reported as not handled.
            handled = false;
            mFilter.onClick(view);
            return handled;
        }

        public abstract boolean onNoDoubleClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Attaching first means later TagAdapter.setData calls reach this layout and rebuild it.
        adapter.attach(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Asks the adapter whether the item starts selected; the set and the view state are
            // set to match.
            if (mTagAdapter.setSelected(i, mTagAdapter.getItem(i))) {
                mSelected.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns true when the position was selected, so one tap both tests
                    // and clears it; otherwise the position is added.
                    if (mSelected.remove(position)) {
                        tag.setSelected(false);
                    } else {
                        mSelected.add(position);
                        tag.setSelected(true);
                    }
                    // Listeners get a copy, so they can keep or change the set without touching
                    // this layout's selection.
                    if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelected));
                    // The value returned by onTagClick is ignored here.
                    if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
