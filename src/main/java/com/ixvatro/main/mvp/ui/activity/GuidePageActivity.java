/*
 * Shows a full-screen, three-page image guide in a ViewPager and leaves it for the main screen
 * when the user taps the go view or the jump view, or swipes left on the last page. Page changes
 * set isShowLastPage and toggle the go button so that it shows only on the last page. The touch
 * listener reads the same flag to decide whether a swipe counts. openMainActivity stores the guide
 * version in preferences, routes to /app/main, and finishes the guide only once routing succeeds.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.main.R;
import com.ixvatro.main.app.AppConstant;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/guide")
public class GuidePageActivity extends BaseViewActivity implements View.OnClickListener {


    private View goBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the full-screen setting is already in place when the
        // superclass sets up the activity.
        CommonUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_guide;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    private GuidePageAdapter adapter;
    private ViewPager viewPager;
    /**
     * Lets onClick open the main screen at most once. It is set only in onClick and never reset,
     * and only the click path checks it.
     */
    private boolean isClick = false;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        goBtn = findViewById(R.id.go_btn);
        goBtn.setOnClickListener(this);
        DeviceParameter.getScreenHeight(mContext);
        DeviceParameter.getScreenWidth(mContext);
        // Three drawables give three pages, so getCount() returns 3 and the last page index is 2.
        adapter = new GuidePageAdapter(this,
                R.drawable.img_guide_1,//根据项目的需要修改图片引用的资源
                R.drawable.img_guide_2,
                R.drawable.img_guide_3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, selecting position 2 sets the flag and shows the go button,
                // while positions 0 and 1 clear the flag and hide the button.
                if (position == adapter.getCount() - 1) {//当viewpager滑动到最后一页时
                    isShowLastPage = true;
                } else {
                    isShowLastPage = false;
                }
                if (isShowLastPage) {//只在最后一页显示进入按钮
                    goBtn.setVisibility(View.VISIBLE);
                } else {
                    goBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {//用户在viewpager最后一页往左滑动，进入主界面
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Masking strips the pointer-index bits of multi-touch events, so a DOWN or UP is
                // still recognised when more than one finger is involved.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        // x1 - x2 > 100 means the finger moved left by more than 100 pixels. For
                        // example, down at x=500 and up at x=350 gives 150, which opens the main
                        // screen. A right swipe gives a negative difference and does nothing.
                        if (isShowLastPage && x1 - x2 > 100) {
                            // 当前在滑到最后一页 并且左滑
                            openMainActivity();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still does its own
                // paging.
                return false;
            }
        });
        findViewById(R.id.jump).setOnClickListener(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Set only in onPageSelected, so it stays false until the user changes page at least once.
     */
    private boolean isShowLastPage = false;
    /**
     * x positions of the most recent DOWN and UP events in view pixels; the UP handler compares
     * the two.
     */
    private float x1 = 0;
    private float x2 = 0;

    @Override
    public void onClick(View v) {
        if (!isClick) {//如果有一个click被执行了就不允许重复执行
            isClick = true;
            openMainActivity();
        }
    }

    /**
     * 打开主界面
     */
    private void openMainActivity() {
        // Stores AppConstant.GUIDE_PAGE_VERSION under the guide_page_version key before routing,
        // so the value is written even if routing then fails.
        PreferenceNoClearUtils.saveIntPreference("guide_page_version",
                AppConstant.GUIDE_PAGE_VERSION, this);
        RouterHelper.open(mContext, "/app/main", new RouterCallBack() {
            @Override
            public void onRouterSuccess(String url) {
                // The guide closes only when routing succeeds; if routing fails, it stays open.
                finish();
            }

            @Override
            public void onRouterFailed(Throwable e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the guide straight away without storing the guide version, unlike
        // openMainActivity.
        finish();
    }

    /**
     * Pager adapter that creates one ImageView per resource id up front, each with full layout
     * params and FIT_XY scaling, and sets the image on a view only when the pager instantiates
     * that page.
     */
    class GuidePageAdapter extends PagerAdapter {
        private Context context;
        private int[] resId;//用于存一个图片的数组
        private List<ImageView> viewData;//存一个imageview对象的数组

        public GuidePageAdapter(Context context, int... resId) {
            this.context = context;
            // The varargs values are copied one by one into a new array, so later changes to the
            // caller's array do not reach the adapter.
            this.resId = new int[resId.length];
            viewData = new ArrayList<>();
            for (int i = 0; i < resId.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewData.add(imageView);
                this.resId[i] = resId[i];
            }
        }

        @Override
        public int getCount() {
            // The count comes from the view list, which the constructor fills to the same length
            // as resId.
            return viewData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = viewData.get(position);
            // The same ImageView is reused for a position each time that page is created, and its
            // image is set again because destroyItem releases it.
            view.setImageResource(resId[position]);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            // The image is released before the view is detached; if the page comes back,
            // instantiateItem sets the resource again.
            ImageUtils.releaseImage(view);
            container.removeView(view);
        }
    }
}
