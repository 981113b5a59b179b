package com.ixvatro.news.widget;

/**
 * Callbacks from ViewPagerLayoutManager for a one-item-per-screen list.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完毕
     */
    void onInitComplete();

    /**
     * 释放监听
     *
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中监听
     *
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position, boolean isBottom);
}
