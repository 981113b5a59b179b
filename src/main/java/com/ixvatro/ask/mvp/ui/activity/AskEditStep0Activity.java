/*
 * Two-tab screen for choosing who a question is addressed to. Each tab is an
 * AskSelectLocalFragment: the first tab is created with true and titled 省政府部门, the second with
 * false and titled 地方领导. The layout supplies its own back and help buttons instead of the base
 * toolbar. Any result of RESULT_OK from a screen this one started closes it as well, so a finished
 * submission further along the flow also unwinds this step.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.mvp.ui.fragment.AskSelectLocalFragment;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.router.RouterHelper;

@Route(path = "/ask/edit_step0")
public class AskEditStep0Activity extends BaseToolBarActivity {


    private ImageView mBack_icon;
    private ViewPager mViewPage;
    private SlidingTabLayout mTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_step0;
    }


    @Override
    public boolean useToolBar() {
        // Returning false turns off the base toolbar; back_icon and more in the layout take its
        // place.
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBack_icon = findViewById(R.id.back_icon);
        mViewPage = findViewById(R.id.vp);
        mTab = findViewById(R.id.tabLayout);
        mBack_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               back();
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.open(mContext, "/ask/ask_help");
            }
        });
        // The adapter is set before setViewPager so the tab strip has page titles and a page count
        // to read when it is bound.
        mViewPage.setAdapter(new VPAdater(getSupportFragmentManager()));
        mTab.setViewPager(mViewPage);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The screen can be closed by swiping from the screen edge.
        setSwipeFromEdge(true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        super.showMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result of RESULT_OK from a child screen closes
        // this one too.
        if (resultCode == RESULT_OK) {
            back();
        }
    }

    /**
     * FragmentStatePagerAdapter can drop and recreate page fragments as pages scroll, so each page
     * is rebuilt by getItem when needed.
     */
    class VPAdater extends FragmentStatePagerAdapter {

        public VPAdater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The boolean passed to the fragment picks which list it shows: true for position 0
            // and false for position 1.
            if (position == 0) {
                return AskSelectLocalFragment.newInstance(true);
            } else {
                return AskSelectLocalFragment.newInstance(false);
            }
        }

        @Override
        public int getCount() {
            // The count is fixed at 2, so the else branches in getItem and getPageTitle only ever
            // handle position 1.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "省政府部门";
            } else {
                return "地方领导";
            }
        }
    }
}
