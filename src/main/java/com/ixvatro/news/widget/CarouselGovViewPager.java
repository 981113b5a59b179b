/*
 * Banner view pager that sets a gap between adjacent pages when it is built. The gap is 15 dp,
 * converted to pixels for the context's display density, and the one-argument constructor passes
 * no attributes.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvatro.arms.utils.DeviceParameter;
import com.youth.banner.view.BannerViewPager;

public class CarouselGovViewPager extends BannerViewPager {

    public CarouselGovViewPager(Context context) {
        this(context,null);
    }

    public CarouselGovViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageMargin(DeviceParameter.dip2px(context,15));
    }
}
