/*
 * Shows video news as a two-column grid inside BaseNewsFragment's list, using MainVideoAdapter for
 * items and a custom item decoration for the gaps. The cache, refresh and load-more hooks each ask
 * MainVideoPresenter for pages of 20, from cache only or from the network only. Results come back
 * through onResult, which replaces the held NewsResult, and onMoreResult, which only advances its
 * page; both hand the data to notifyNewsData. Dagger supplies the presenter in
 * setupFragmentComponent, and an event-bus subscriber raises an item's like count when a
 * comment-change event names its position.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.UniversalItemDecoration;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerMainVideoComponent;
import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter;
import com.ixvatro.news.mvp.ui.adapter.MainVideoAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListAdapter;

import org.simple.eventbus.Subscriber;

/**
 * 视频新闻列表
 */
@Route(path = "/news/fragment")
public class MainVideoFragment extends BaseNewsFragment<MainVideoPresenter> implements MainVideoContract.View, SimpleRecyclerListener {

    /**
     * Created in getAdapter and read later by the decoration and by commentChange, so both rely on
     * getAdapter having run first.
     */
    private MainVideoAdapter mVideoAdapter;
    /**
     * Result of the last onResult; onMoreResult only copies the new page number into it, and
     * getMainVideoResult exposes it.
     */
    protected NewsResult mVideoResult;
    /**
     * Gap in pixels, computed from 3 dp in getDivider; it is the top gap of every non-1365 item
     * and the right gap of even positions.
     */
    private int divider_4;

    public static MainVideoFragment newInstance() {
        MainVideoFragment fragment = new MainVideoFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMainVideoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * The top margin equals the status bar height so the toolbar sits below it; the cast requires
     * the toolbar's layout params to be LinearLayout params, otherwise a ClassCastException is
     * thrown.
     */
    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        delegate.setTitleText("小视频");
        delegate.setNavBackBtnVisible(false);
        // 处理状态栏
        RelativeLayout toolbar = delegate.getToolbar();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        toolbar.setLayoutParams(params);

    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public NewsListAdapter getAdapter() {
        mVideoAdapter = new MainVideoAdapter(mContext, this);
        return mVideoAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        divider_4 = DeviceParameter.dip2px(mContext, 3);
        return new UniversalItemDecoration() {
            // Worked case for two columns: position 0 gets right = divider_4 and position 1 gets
            // right = 0, leaving one gap between the columns; both get divider_4 on top.
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // 1365 类型的条目不加间隔
                if (mVideoAdapter.getItemViewType(position) == 1365) {
                    decoration.top = 0;
                    decoration.bottom = 0;
                    decoration.left = 0;
                    decoration.right = 0;
                } else {
                    decoration.decorationColor = Color.WHITE;
                    decoration.top = divider_4;
                    // Parity is taken from the adapter position, so even positions are treated as
                    // the left column.
                    if (position % 2 == 0) {
                        decoration.left = 0;
                        decoration.right = divider_4;
                    } else {
                        decoration.left = 0;
                        decoration.right = 0;
                    }
                }
                return decoration;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // Every load uses a page size of 20; ONLY_CACHE reads only stored data, while refresh
            // and load-more use ONLY_NET.
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_CACHE, "", "20");
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_NET, "", "20");
        }
    }

    /**
     * The page comes in from the caller unchanged and is passed straight to the presenter.
     */
    @Override
    public void getMoreData(String page) {
        if (mPresenter != null) {
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_NET, page, "20");
        }
    }

    public NewsResult getMainVideoResult() {
        return mVideoResult;
    }

    /**
     * Values that are not an Integer are ignored. An Integer is an adapter position, and the item
     * there is updated only if that position is below the list size. Example: value 3 with 10
     * items raises item 3's likes from 5 to 6 and redraws only that row.
     */
    @Subscriber(tag = "tag_tiktok_comment_change")
    public void commentChange(Object value) {
        if (value instanceof Integer) {
            int postion = (int) value;
            if (mVideoAdapter.getData().size() > postion) {
                NewsData data = mVideoAdapter.getData().get(postion);
                data.setLikes(data.getLikes() + 1);
                mVideoAdapter.notifyItemChanged(postion);
            }
        }
    }


    /**
     * The held result is replaced wholesale, so any earlier page state is discarded.
     */
    @Override
    public void onResult(NewsResult mainVideoList) {
        mVideoResult = mainVideoList;
        notifyNewsData(mVideoResult.getData(), mVideoResult);
    }

    /**
     * The held result keeps its original data and only takes the new page number, so onResult must
     * have run first; the new items go straight to notifyNewsData.
     */
    @Override
    public void onMoreResult(NewsResult mainVideoList) {
        mVideoResult.setPage(mainVideoList.getPage());
        notifyNewsData(mainVideoList.getData(), mainVideoList);
    }
}
