/*
 * Holds the tag items for one TagFlowLayout and builds their views when asked. The layout
 * registers itself through attach when it receives the adapter. After that, setData makes the
 * layout rebuild every tag view; before it, setData only stores the list.
 */
package com.ixvatro.commonview.widget.flow_layout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per item; setData replaces the items and refreshes the layout.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        // A null list counts as no items, so the layout builds no tags and never calls getItem.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void setData(List<T> datas) {
        mTagDatas = datas;
        if (mLayout != null) mLayout.changeAdapter();
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the item starts out selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
