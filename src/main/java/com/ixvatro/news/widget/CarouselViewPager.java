/*
 * Banner view pager that replaces the pager's own page margin with 15 dp, converted to pixels for
 * the current density. The margin is set once, at construction.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvatro.arms.utils.DeviceParameter;
import com.youth.banner.view.BannerViewPager;

public class CarouselViewPager extends BannerViewPager {

    public CarouselViewPager(Context context) {
        // Delegates with null attributes, so both constructors apply the margin.
        this(context,null);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认为0
        setPageMargin(DeviceParameter.dip2px(context,15));

    }
}
