/*
 * Full-screen image pager. Each image URL from the Intent becomes its own
 * SingleImageViewerFragment page, which gets its URL under img_url. The fragment's click callback
 * closes the screen. The pager opens on the requested index without animation.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.detail.R;
import com.ixvatro.detail.mvp.ui.fragment.SingleImageViewerFragment;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

/**
 * 大图浏览：extra "media_list" 的图片逐页全屏显示，从 "cur_index" 开始；点击图片关闭。
 */
@Route(path = RouterHelper.DETAIL_PICTURE)
public class PictureViewerActivity extends BaseViewActivity<IPresenter>
        implements SingleImageViewerFragment.SingleImageViewerCallback {

    private ArrayList<String> images;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_picture_viewer;
    }

    /**
     * Left empty because nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra("media_list");
        // A missing extra becomes an empty list, so the adapter reports zero pages instead of
        // failing on a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager pager = findViewById(R.id.viewPager);
        // FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of
        // the rest. A long image list therefore does not hold every fragment in memory.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("img_url", images.get(position));
                SingleImageViewerFragment fragment = new SingleImageViewerFragment();
                fragment.setArguments(args);
                return fragment;
            }
        });
        // ViewPager clamps the index to the page range. A cur_index past the end opens the last
        // image, and a negative one opens the first.
        pager.setCurrentItem(getIntent().getIntExtra("cur_index", 0), false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onPictureClick() {
        back();
    }
}
