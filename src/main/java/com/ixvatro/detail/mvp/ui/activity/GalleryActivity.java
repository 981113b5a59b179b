package com.ixvatro.detail.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.MediaData;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.widget.DetailBottomBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集详情：黑底，左右滑动查看稿件的图片，下方显示"序号/总数 说明"和暗色底部栏。
 */
public class GalleryActivity extends BaseDetailActivity<BaseDetailPresenter> {

    private ViewPager mViewPager;
    private TextView mIndex;
    private TextView mDescription;
    private PDEmptyView mEmptyView;
    public DetailBottomBar postBottomBar;

    private final List<String> images = new ArrayList<>();
    private final List<String> descriptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_gallery;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaseDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.galleryPager);
        mIndex = findViewById(R.id.galleryIndex);
        mDescription = findViewById(R.id.galleryDescription);
        mEmptyView = findViewById(R.id.detailEmpty);
        postBottomBar = findViewById(R.id.detailBottombar);
        postBottomBar.setEnabled(false);
        findViewById(R.id.galleryBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageText(position);
            }
        });
        mEmptyView.setLoadingMode();
        fetchDetailData();
    }

    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData data) {
        if (data == null) {
            return;
        }
        mEmptyView.release();
        mEmptyView.setVisibility(View.GONE);
        images.clear();
        descriptions.clear();
        // 优先用媒体列表中的图片和说明，没有时用稿件的图片
        List<MediaData> medias = data.getMedias();
        if (CheckUtils.isNoEmptyList(medias)) {
            for (MediaData media : medias) {
                if (!TextUtils.isEmpty(media.getImage())) {
                    images.add(media.getImage());
                    descriptions.add(media.getDescription());
                }
            }
        }
        if (images.isEmpty() && CheckUtils.isNoEmptyList(data.getImages())) {
            for (String image : data.getImages()) {
                images.add(image);
                descriptions.add(data.getDescription());
            }
        }
        mViewPager.setAdapter(new GalleryAdapter());
        showPageText(0);
        postBottomBar.setEnabled(true);
        data.setFrom("GalleryActivity");
        postBottomBar.setData(data);
    }

    @Override
    public void onFetchDetailDataError() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setErrorMode();
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setLoadingMode();
                fetchDetailData();
            }
        });
    }

    private void showPageText(int position) {
        if (images.isEmpty()) {
            mIndex.setText("");
            mDescription.setText("");
            return;
        }
        mIndex.setText((position + 1) + "/" + images.size());
        mDescription.setText(descriptions.get(position));
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageUtils.loadImage(mContext, imageView, images.get(position), R.drawable.bg_detail_loading, false);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
