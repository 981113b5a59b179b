/*
 * Binds a NewsData's head list to a carousel of articles inside a list row, built on the youth
 * Banner widget. initView looks up the banner, its inner ViewPager, the dot container and the tag
 * and title views once. setView then sizes the row, chooses between the carousel and a local-news
 * placeholder, wires a page listener, loads the pages through CarouselImageLoader and builds the
 * dots. The page listener and the indicator helpers share the dot container: setIndicatorView must
 * fill it before selectIndicator can highlight a dot, which is why setView calls them in that
 * order. bannerStart lets the owner start or stop auto play.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class BaseTypeFocusViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_carousel;

    private LinearLayout mCircleIndicator;
    private TextView tagView;
    private TextView titleView;
    private Banner banner;
    private View switchCity;
    private ViewPager carouselViewPager;
    private View vBg;
    /**
     * Height-to-width factor for the banner; setView multiplies the available width by it, and
     * because it is public and static, changing it affects every instance.
     */
    public static float SCALE = 0.5625f;

    private BaseTypeFocusViewHolder(View view) {
        super(view);
    }

    public static BaseTypeFocusViewHolder newInstance(Context context, int layoutId) {
        return new BaseTypeFocusViewHolder(getLayoutView(context, layoutId));
    }

    @Override
    public void initView(View view) {
        banner = (Banner) findViewById(R.id.news_item_carousel_banner);
        // The pager and the indicator, tag and title views are searched inside the banner rather
        // than the row, so they must be part of the banner's own view tree.
        carouselViewPager = banner.findViewById(R.id.bannerViewPager);
        banner.setBannerStyle(0);
        mCircleIndicator = banner.findViewById(R.id.circleIndicator);
        mCircleIndicator.setVisibility(View.VISIBLE);
        switchCity = findViewById(R.id.switchCity);
        vBg = findViewById(R.id.vBg);
        tagView = (TextView) banner.findViewById(R.id.view_banner_item_tag);
        titleView = (TextView) banner.findViewById(R.id.view_banner_item_title);
    }

    @Override
    public void setView(final NewsData entity, int pos, Context context) {
        final List<NewsData> newsList = entity.getHead();
        // With no head items the method returns before touching any view, so a recycled holder
        // keeps whatever its previous binding showed.
        if (CheckUtils.isEmptyList(newsList)) {
            return;
        }
        final Context ctx = context;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        // Only the first row in the list gets a top margin, half of news_list_news_padding_top;
        // every other position resets it to 0 so a recycled holder does not keep the first row's
        // margin.
        if (pos == 0) {
            params.setMargins(params.leftMargin,
                    (int) (context.getResources().getDimension(R.dimen.news_list_news_padding_top) / 2),
                    params.rightMargin,
                    params.bottomMargin);
        } else {
            params.setMargins(params.leftMargin,
                    0,
                    params.rightMargin,
                    params.bottomMargin);
        }
        // The first head item's slug decides the mode: "local" shows the switch-city entry, which
        // opens the local selection route.
        if ("local".equals(newsList.get(0).getSlug())) {
            switchCity.setVisibility(View.VISIBLE);
            ViewUtil.setViewSizeByScreen(context, vBg, 1, 0.5625f);
            switchCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterHelper.open(context, "/news/NEWS_SELECT_LOCAL");
                }
            });
            // A local list whose first item has no article id has nothing to show: the banner
            // becomes INVISIBLE, keeping its space, and the vBg placeholder shows instead. The
            // method then returns before any pager, listener or indicator setup.
            if (TextUtils.isEmpty(newsList.get(0).getArticleId())) {
                banner.setVisibility(View.INVISIBLE);
                vBg.setVisibility(View.VISIBLE);
                return;
            } else {
                banner.setVisibility(View.VISIBLE);
                vBg.setVisibility(View.GONE);
            }
        } else {
            banner.setVisibility(View.VISIBLE);
            switchCity.setVisibility(View.GONE);
            vBg.setVisibility(View.GONE);
        }
        // A single item is clipped and kept alone. With two or more, clipping is turned off so
        // neighbouring pages can be drawn outside the pager's bounds, and up to 3 pages on each
        // side stay loaded.
        int limit = 3;
        if (1 == newsList.size()) {
            carouselViewPager.setClipChildren(true);
            limit = 1;
        } else {
            carouselViewPager.setClipChildren(false);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is used directly as an index into newsList, the same list handed
                // to setImages, so the two must stay in step.
                final NewsData newsData = newsList.get(i);
                selectIndicator(ctx, i, mCircleIndicator);
                String tag = newsData.getTags();
                int margin = 0;
                if (CheckUtils.isNoEmptyStr(tag)) {
                    tagView.setText(tag);
                    tagView.setVisibility(View.VISIBLE);
                    // measure(0, 0) passes UNSPECIFIED specs, so the tag reports its natural width
                    // right after setText, before any layout pass. The title's first line is then
                    // indented by that width plus 10 px; for example, a 60 px tag gives a 70 px
                    // margin. Without a tag the margin stays 0.
                    tagView.measure(0, 0);
                    margin = tagView.getMeasuredWidth() + 10;
                } else {
                    tagView.setVisibility(View.GONE);
                }
                titleView.setText(getSpan(newsData.getListTitle(), margin));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setImages receives the NewsData objects themselves; CarouselImageLoader casts each one
        // back to NewsData in displayImage.
        banner.setImages(newsList)
                .setImageLoader(new CarouselImageLoader())
                .setIndicatorGravity(5)
                .setOffscreenPageLimit(limit)
                .start();
        // The width is the screen width minus 15 dp on each side, and only the derived height is
        // applied. On a 1080 px screen at density 3, 1080 − 2·45 = 990, and 990 × 0.5625 truncates
        // to 556 px, while the width stays MATCH_PARENT.
        int width = (int) (DeviceParameter.getScreenWidth(context) - DeviceParameter.dip2px(context, 15) * 2);
        int height = (int) (width * SCALE);
        ViewUtil.setViewSize(banner, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The dots are rebuilt for the current list size on every bind, then the first one is
        // selected to match the banner's start page; the page listener moves the selection
        // afterwards.
        setIndicatorView(context, mCircleIndicator, newsList.size());
        selectIndicator(context, 0, mCircleIndicator);
    }

    private SpannableString getSpan(String listTitle, int margin) {
        SpannableString spanSummary = new SpannableString(listTitle);
        // LeadingMarginSpan.Standard(margin, 0) indents only the first line of the title, and
        // wrapped lines start at the left edge; the span covers the whole text.
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(margin, 0);
        spanSummary.setSpan(leadingMarginSpan, 0, spanSummary.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanSummary;
    }

    public class CarouselImageLoader implements ImageLoaderInterface<View> {

        //此方法可以实现Glide或Picasso等任何图片加载库
        @Override
        public void displayImage(final Context context, Object data, View view) {
            // Each call fills one page view made by createImageView; data is one element of the
            // list given to setImages.
            if (data == null) {
                return;
            }
            final NewsData newsData = (NewsData) data;
            ImageView imageView = view.findViewById(R.id.view_banner_item_img);
            //精准获取ImageView宽度
            int imageWidth = imageView.getLayoutParams().width;
            //精准获取ImageView高度
            int imageHeight = imageView.getLayoutParams().height;

            // The URL comes from AdapterUtils. When image mode is on and the URL is non-empty,
            // ImageParams rewrites it with the layout-param width and height, and Glide loads the
            // result.
            String url = AdapterUtils.getImage(newsData);
            if (newsData.isImgMode() && !TextUtils.isEmpty(url)) {
                //精准加载自适应高和宽
                url = ImageParams.getImageUrl(url, imageWidth, imageHeight);
                Glide.with(context).load(ImageParams.getGlideUrl(url)).into(imageView);
            } else {
                // In the other case Glide is still pointed at the view, so a page view reused for
                // another item does not keep its earlier request.
                Glide.with(context).load("").into(imageView);
            }

            // The listener is replaced on every call, so a click opens the item last bound to this
            // page view, through NoDoubleClickListener.
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });
        }


        //提供createImageView 方法，如果不用可以换成null
        @Override
        public View createImageView(Context context) {
            // Inflating with a null parent means the root's own layout_ attributes are not applied
            // at inflation.
            View v = LayoutInflater.from(context).inflate(R.layout.view_banner_item, null);
            return v;
        }
    }

    /**
     * 创建compa轮播指示图标
     *
     * @param context
     * @param length  指示图标数量
     */
    private void setIndicatorView(Context context, ViewGroup contain, int length) {
        // The container is cleared on every call, so calling this again with a new length replaces
        // the dots instead of adding to them. With fewer than 2 items the container stays empty
        // and no dots show.
        if (contain != null) {
            contain.removeAllViews();
        }
        if (length < 2) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // One row holds length dots, each 4 dp square with a 4 dp gap on its right, and all start
        // unselected.
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(context);
            int imgSize = DeviceParameter.dip2px(context, 4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            layoutParams.setMargins(0, 0, DeviceParameter.dip2px(context, 4), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.ic_indicator_unselected);
            linearLayout.addView(imageView);
        }
        contain.addView(linearLayout);
    }

    /**
     * 改变compa轮播指示图标
     *
     * @param context
     * @param index
     */
    private void selectIndicator(Context context, int index, ViewGroup contain) {
        // Returns quietly when the container has no dot row, as with a single-item list, so the
        // page listener can call it for any list size.
        if (contain.getChildCount() == 0) return;
        ViewGroup linearLayout = null;
        if (contain.getChildAt(0) instanceof ViewGroup) {
            linearLayout = (ViewGroup) contain.getChildAt(0);
        }
        if (linearLayout == null) return;
        int length = linearLayout.getChildCount();
        if (length == 0) return;
        if (index > length) return;
        // The dot at index becomes 8 dp wide with the selected drawable, and every other dot goes
        // back to 4 dp unselected. For example, index 1 of 3 gives widths 4, 8 and 4 dp. The
        // height stays at 4 dp from setIndicatorView.
        for (int i = 0; i < length; i++) {
            View itemContainer = linearLayout.getChildAt(i);
            ViewGroup.LayoutParams params = itemContainer.getLayoutParams();
            int mCirclePadding = DeviceParameter.dip2px(context, 4);
            if (index == i) {
                params.width = mCirclePadding * 2;
                itemContainer.setBackgroundResource(R.drawable.ic_indicator_selected);
            } else {
                params.width = mCirclePadding;
                itemContainer.setBackgroundResource(R.drawable.ic_indicator_unselected);
            }
            itemContainer.setLayoutParams(params);
        }
    }

    public void bannerStart(boolean start) {
        // The null check covers calls made before initView has run.
        if (banner == null) {
            return;
        }
        if (start) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }
}
