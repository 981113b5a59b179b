/*
 * Shows recommended news for a category taken from the arguments, loading pages of 20 through
 * ReCommendPresenter from cache first and from the network on refresh and load-more. After a pull
 * refresh, onReCommendNewsResult counts the items that carry a request id and, if there are any,
 * shows a snack bar with that count 200 ms later. While isGetNews is set, the refresh animation
 * also shifts the list down by the part of the snack bar height not yet covered. Scrolling or a
 * new refresh dismisses the snack bar, and tapping the no-more-data footer scrolls to the top and
 * refreshes.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.snackBar.PSnackBar;
import com.ixvatro.news.R;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerReCommendComponent;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter;

@Route(path = "/news/recommend")
public class ReCommendFragment extends BaseNewsFragment<ReCommendPresenter> implements ReCommendContract.View {

    /**
     * The last snack bar shown, kept so that hideSnack can dismiss it.
     */
    PSnackBar pSnackBar;
    /**
     * Set by getRefreshData and cleared at the end of each result, so only the result that follows
     * a refresh is counted.
     */
    boolean isRefresh = false;
    /**
     * True when the latest refresh result had at least one item with a request id; it gates the
     * translation in the animator listener. Load-more results leave it unchanged.
     */
    boolean isGetNews;

    public static ReCommendFragment newInstance(Bundle bundle) {
        ReCommendFragment fragment = new ReCommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerReCommendComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }


    /**
     * belongCategoryId joins the ReadStatusCommon.KEY_BELONG argument and categoryId, e.g. "home"
     * and "12" give "home12".
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            sysCode = getArguments().getString("sysCode");
            belongCategoryId = getArguments().getString(ReadStatusCommon.KEY_BELONG) + categoryId;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Top padding with clipToPadding false lets items scroll through the padding area instead of
     * being cut off at it.
     */
    @Override
    public void initView(View root) {
        super.initView(root);
        simpleRecyclerView.getRecyclerView().setClipToPadding(false);
        simpleRecyclerView.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.news_list_news_padding_top), 0, 0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Replaces the default pH of 72 with the snack bar height from resources.
        pH = (int) getResources().getDimension(R.dimen.psnackbar_height);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private String categoryId;
    private String sysCode;
    private String size = "20";

    //缓存数据
    @Override
    public void getCacheData() {
        if (mPresenter != null)
            mPresenter.getReCommendNews(categoryId, RxCacheUtil.ONLY_CACHE, "1", size);
    }

    //下拉刷新，从第一页开始
    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            hideSnack();
            mPresenter.getReCommendNews(categoryId, RxCacheUtil.ONLY_NET, "1", size);
            isRefresh = true;
        }
    }

    @Override
    public void getMoreData(String page) {
        if (mPresenter != null) {
            mPresenter.getReCommendNews(categoryId, RxCacheUtil.ONLY_NET, page, size);
        }
    }

    /**
     * Example: a refresh returns 20 items, 6 of them with a non-empty request id. count becomes 6,
     * isGetNews becomes true, and 200 ms later the snack bar reports 6. finalCount exists because
     * count changes in the loop and cannot be captured by the Runnable. A null list after a
     * refresh clears isGetNews.
     */
    @Override
    public void onReCommendNewsResult(NewsResult listData) {
        notifyNewsData(listData.getData(), listData);

        if (isRefresh) {
            if (listData != null && listData.getData() != null && listData.getData().getList() != null) {
                int count = 0;
                for (NewsData data : listData.getData().getList()) {
                    if (!TextUtils.isEmpty(data.getRequestId())) {
                        count++;
                    }
                }
                isGetNews = count > 0;
                if (isGetNews) {
                    int finalCount = count;
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSnack(finalCount);
                        }
                    },200);
                }
            } else {
                isGetNews = false;
            }
        }
        isRefresh = false;
    }

    /**
     * Besides building the config, this attaches the footer click, animator and scroll listeners
     * to simpleRecyclerView, so simpleRecyclerView must already exist; each call adds another set
     * of listeners.
     */
    @Override
    protected SimpleRecyclerConfig getSimpleConfig() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_end_view, null, false);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .noMoreDataFooterView(footerView)
                .build();

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleRecyclerView.getRecyclerView().scrollToPosition(0);
                simpleRecyclerView.autoRefresh();
            }
        });
        // Example: with pH 72 and an animated value of 30, the list is translated by 42; values at
        // or above pH leave the translation unchanged.
        simpleRecyclerView.addListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isGetNews) {
                    int va = (int) animation.getAnimatedValue();
                    if (va < pH) {
                        int ty = pH - va;
                        simpleRecyclerView.setTranslationY(ty);
                    }
                }
            }
        });

        simpleRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Any scroll, including a small one, dismisses a visible snack bar.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hideSnack();
            }
        });

        simpleRecyclerView.setReboundDuration(500);
        return config;
    }

    /**
     * The default is used only until initData reads the resource value; it is compared with the
     * animator's values in pixels.
     */
    private int pH = 72;

    private void showSnack(int count) {
        // The snack bar is anchored to simpleRecyclerView, and its text embeds the count of items
        // with a request id.
        pSnackBar = PSnackBar.make(simpleRecyclerView, "又为您推荐了" + count + "条内容", -1);
        pSnackBar.show();
    }

    private void hideSnack() {
        if (pSnackBar != null && pSnackBar.isShown()) {
            pSnackBar.dismiss();
        }

    }

    @Override
    protected int getFinishAnimTime() {
        return 20 * 1000;
    }
}
