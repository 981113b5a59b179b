/*
 * Makes horizontal ViewPager paging look vertical: each page is shifted back sideways by its own
 * offset and moved down by the same fraction of its height.
 */
package com.ixvatro.commonview.widget.verticalpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer{
    @Override
    public void transformPage(View page, float position) {
        int pageHeight = page.getHeight();
        int pageWidth = page.getWidth();

        if (0 <= position && position <= 1) {
            // For position 0.5 on a 1080x1920 page, translationX is -540 and translationY is 960,
            // which cancels the sideways slide; every branch applies this same formula.
            page.setTranslationX(-position * pageWidth);
            page.setTranslationY(position * pageHeight);
        } else if (-1 < position && position < 0) {
            page.setTranslationX(-position * pageWidth);
            page.setTranslationY(position * pageHeight);
        } else {
            page.setTranslationX(-position * pageWidth);
            page.setTranslationY(position * pageHeight);
        }
    }
}
