package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for Banner 1.4.x: a FrameLayout holding a BannerViewPager that pages the items
 * given to {@link #setImages(List)} through an {@link ImageLoaderInterface}, looping (an extra
 * copy of the last page before the first and of the first after the last) and auto playing every
 * {@link #setDelayTime(int)} ms. Positions given to the listeners are indexes in the item list.
 * If the app has a layout named "banner" it is inflated and its view with id "bannerViewPager" is
 * used as the pager, as the library's own layout would be overridden. Indicator style, gravity and
 * titles are only recorded.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private BannerViewPager viewPager;
    private final List<View> imageViews = new ArrayList<>();
    private List<?> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private BannerPagerAdapter adapter;
    private int count;
    private int currentItem;
    private int delayTime = BannerConfig.TIME;
    private boolean isAutoPlay = BannerConfig.IS_AUTO_PLAY;
    private boolean isScroll = BannerConfig.IS_SCROLL;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) { // from the extra last page back to the same first page
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        // The XML attributes are not read here, so values such as the delay time or auto play come
        // only from the setters; the library's Banner also takes them from its styleable
        // attributes.
        super(context, attrs, defStyle);
        String pkg = context.getPackageName();
        int layoutId = getResources().getIdentifier("banner", "layout", pkg);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
            int pagerId = getResources().getIdentifier("bannerViewPager", "id", pkg);
            View pager = pagerId != 0 ? findViewById(pagerId) : null;
            if (pager instanceof BannerViewPager) {
                viewPager = (BannerViewPager) pager;
            }
        }
        // The pager keeps ViewPager's own scroll animation here; the library replaces the pager's
        // scroller so that each page change lasts a set scroll time, BannerConfig.DURATION ms by
        // default.
        if (viewPager == null) {
            viewPager = new BannerViewPager(context);
            addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    // @formatter:off
    public Banner isAutoPlay(boolean isAutoPlay) { this.isAutoPlay = isAutoPlay; return this; }
    public Banner setImageLoader(ImageLoaderInterface imageLoader) { this.imageLoader = imageLoader; return this; }
    public Banner setDelayTime(int delayTime) { this.delayTime = delayTime; return this; }
    public Banner setIndicatorGravity(int type) { this.indicatorGravity = type; return this; }
    public Banner setBannerStyle(int bannerStyle) { this.bannerStyle = bannerStyle; return this; }
    public Banner setBannerTitles(List<String> titles) { this.titles = titles; return this; }
    public Banner setViewPagerIsScroll(boolean isScroll) { this.isScroll = isScroll; return this; }
    public Banner setOnBannerListener(OnBannerListener listener) { this.listener = listener; return this; }
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { this.onPageChangeListener = listener; }
    public int getBannerStyle() { return bannerStyle; }
    public int getIndicatorGravity() { return indicatorGravity; }
    public List<String> getBannerTitles() { return titles; }
    // @formatter:on

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** The items to page; each is handed to the loader's displayImage. */
    public Banner setImages(List<?> imageUrls) {
        // A null list becomes an empty one in this stub; the library keeps the list as given and
        // reads its size, so null throws a NullPointerException there.
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        this.count = this.imageUrls.size();
        return this;
    }

    public void update(List<?> imageUrls) {
        setImages(new ArrayList<>(imageUrls));
        start();
    }

    /** Builds the pages, shows the first item and starts auto play if it is on. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        imageViews.clear();
        for (int i = 0; count > 0 && i <= count + 1; i++) {
            View view = imageLoader == null ? null : imageLoader.createImageView(getContext());
            if (view == null) {
                view = new ImageView(getContext());
            }
            Object item = imageUrls.get(i == 0 ? count - 1 : i == count + 1 ? 0 : i - 1);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), item, view);
            }
            imageViews.add(view);
        }
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(this);
        }
        viewPager.setAdapter(adapter);
        currentItem = count > 0 ? 1 : 0;
        viewPager.setCurrentItem(currentItem);
        viewPager.setScrollable(isScroll && count > 1);
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    public void releaseBanner() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Pauses auto play while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Index in the item list of a pager position (the two extra pages map to the last and first). */
    public int toRealPosition(int position) {
        if (count == 0) {
            return 0;
        }
        int realPosition = (position - 1) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(toRealPosition(position));
        }
    }

    /** Jumps from an extra page to the real page it copies, so the loop has no visible end. */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (count > 1 && state != ViewPager.SCROLL_STATE_SETTLING) {
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (listener != null) {
                view.setOnClickListener(v -> listener.OnBannerClick(toRealPosition(position)));
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
