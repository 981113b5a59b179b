/*
 * ViewPager that leaves YViewPager children out when it checks whether a child could take a
 * horizontal drag itself.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.commonview.widget.yviewpager.YViewPager;

/**
 * 子视图为 YViewPager 时不视为可横向滚动
 */
public class OverrideCanScrollViewPager extends ViewPager {
    public OverrideCanScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public OverrideCanScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // super recurses into children through this override, so a YViewPager and everything
        // inside it count as unscrollable, and this pager takes the swipe.
        return super.canScroll(v, checkV, dx, x, y) && !(v instanceof YViewPager);
    }
}
